package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ToggleState8 {
    UNKNOWN(-1),
    OFF(0),
    ON(65536);

    public final int value;

    private ToggleState8(int value) {
        this.value = value;
    }

    private static final SparseArray<ToggleState8> byValue = new SparseArray<ToggleState8>();

    static {
        for (ToggleState8 e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static ToggleState8 fromValue(int value) {
        return byValue.get(value);
    }
}
