/*
 * Carries one NightVisionState in a public mutable field set by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.NightVisionState;

public class NightVisionRequest {
    public NightVisionState value;

    public NightVisionRequest(NightVisionState value)
    {
        this.value = value;
    }
}
