/*
 * Holds one LightStrength in a public mutable field assigned by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.LightStrength;

public class ProfileHolder {
    public LightStrength value;

    public ProfileHolder(LightStrength value)
    {
        this.value = value;
    }
}
