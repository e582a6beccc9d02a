/*
 * Status LED states, with ENABLE as 0 and DISABLE as 1. fromValue maps a code back through a
 * SparseArray built from values() at class load and returns null for any other code. Unlike the
 * other lookups, this enum has no UNKNOWN constant.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum StatusLedState {
    ENABLE(0),
    DISABLE(1);

    public final int value;

    private StatusLedState(int value) {
        this.value = value;
    }

    private static final SparseArray<StatusLedState> byValue = new SparseArray<StatusLedState>();

    static {
        for (StatusLedState e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static StatusLedState fromValue(int value) {
        return byValue.get(value);
    }
}
