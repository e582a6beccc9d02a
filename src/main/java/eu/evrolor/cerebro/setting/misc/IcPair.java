/*
 * Holds two StateFlag values in final fields, fixed at construction.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.StateFlag;

public class IcPair {
    public final StateFlag firstIc;
    public final StateFlag secondIc;

    public IcPair(StateFlag first, StateFlag second) {
        firstIc = first;
        secondIc = second;
    }
}
