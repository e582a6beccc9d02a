/*
 * On/off state with codes -1, 0 and 1. fromValue finds the constant in a SparseArray filled once
 * at class load and returns null for any other code, for example 2.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum OnOffState {
    UNKNOWN(-1),
    OFF(0),
    ON(1);

    public final int value;

    private OnOffState(int value) {
        this.value = value;
    }

    private static final SparseArray<OnOffState> byValue = new SparseArray<OnOffState>();

    static {
        for (OnOffState e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static OnOffState fromValue(int value) {
        return byValue.get(value);
    }
}
