/*
 * Maps -1, 0 and 1 to UNKNOWN, OFF and ON through a SparseArray filled at class load; fromValue on
 * any other integer returns null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ZoneEnhanceState {
    UNKNOWN(-1),
    OFF(0),
    ON(1);

    private static final SparseArray<ZoneEnhanceState> stateByValue = new SparseArray<>();

    static {
        for (ZoneEnhanceState state : values()) {
            stateByValue.put(state.value, state);
        }
    }

    public final int value;

    ZoneEnhanceState(int value) {
        this.value = value;
    }

    public static ZoneEnhanceState fromValue(int value) {
        return stateByValue.get(value);
    }
}
