package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum AutoMode2 {
    UNKNOWN(-1),
    OFF(0),
    AUTO(8192),
    EVENT(16384);

    public final int value;

    private AutoMode2(int value) {
        this.value = value;
    }

    private static final SparseArray<AutoMode2> byValue = new SparseArray<AutoMode2>();

    static {
        for (AutoMode2 e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static AutoMode2 fromValue(int value) {
        return byValue.get(value);
    }
}
