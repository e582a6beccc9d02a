/*
 * Mutable holder for two StateFlag values, set by the constructor and publicly writable
 * afterwards.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.StateFlag;

public class SettingPair {
    public StateFlag first;
    public StateFlag second;

    public SettingPair(StateFlag first, StateFlag second) {
        this.first = first;
        this.second = second;
    }
}
