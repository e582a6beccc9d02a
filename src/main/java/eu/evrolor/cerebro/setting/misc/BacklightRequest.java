/*
 * Wraps a single BacklightState in a public mutable field that the constructor sets.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.BacklightState;

public class BacklightRequest {
    public BacklightState value;

    public BacklightRequest(BacklightState value)
    {
        this.value = value;
    }
}
