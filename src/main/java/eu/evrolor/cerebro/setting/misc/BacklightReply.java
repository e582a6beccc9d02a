/*
 * Carries one BacklightState in a public mutable field set by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.BacklightState;

public class BacklightReply {
    public BacklightState value;

    public BacklightReply(BacklightState state) {
        value = state;
    }

}
