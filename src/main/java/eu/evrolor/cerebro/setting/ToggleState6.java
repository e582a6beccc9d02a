package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ToggleState6 {
    UNKNOWN(-1),
    OFF(0),
    ON(131072);

    private static final SparseArray<ToggleState6> stateByValue = new SparseArray<>();

    static {
        for (ToggleState6 mode : values()) {
            stateByValue.put(mode.value, mode);
        }
    }

    public final int value;

    ToggleState6(int value) {
        this.value = value;
    }

    public static ToggleState6 fromValue(int value) {
        return stateByValue.get(value);
    }
}
