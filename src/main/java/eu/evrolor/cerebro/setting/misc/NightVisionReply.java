/*
 * Holds one NightVisionState in a public field assigned by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.NightVisionState;

public class NightVisionReply {
    public NightVisionState value;

    public NightVisionReply(NightVisionState state) {
        value = state;
    }

}
