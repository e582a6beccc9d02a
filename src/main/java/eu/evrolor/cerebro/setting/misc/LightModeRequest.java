/*
 * Wraps a single LedLightMode in a public mutable field that the constructor sets.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.LedLightMode;

public class LightModeRequest {
    public LedLightMode value;

    public LightModeRequest(LedLightMode value)
    {
        this.value = value;
    }
}
