/*
 * Maps backlight states to integer codes. fromValue looks a code up in a SparseArray filled from
 * values(), so fromValue(32768) gives ON and any code not listed gives null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum BacklightState {
    UNKNOWN(-1),
    OFF(0),
    ON(32768);
    public final int value;
    final static private SparseArray<BacklightState> byValue = new SparseArray<>();

    static {
        for (BacklightState status : BacklightState.values()) {
            byValue.put(status.value, status);
        }
    }

    BacklightState(int i) {
        this.value = i;
    }

    static public BacklightState fromValue(int i) {
        return byValue.get(i);
    }
}
