/*
 * Looks up BackPirState constants by their integer value in a table filled at class load. Only -1,
 * 0 and 131072 match; fromValue on any other integer returns null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum BackPirState {
    UNKNOWN(-1),
    OFF(0),
    ON(131072);

    private static final SparseArray<BackPirState> stateByValue = new SparseArray<>();

    static {
        for (BackPirState mode : values()) {
            stateByValue.put(mode.value, mode);
        }
    }

    public final int value;

    BackPirState(int value) {
        this.value = value;
    }

    public static BackPirState fromValue(int value) {
        return stateByValue.get(value);
    }
}
