package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum EnableState2 {
    ENABLE(0),
    DISABLE(1);

    public final int value;

    private EnableState2(int value) {
        this.value = value;
    }

    private static final SparseArray<EnableState2> byValue = new SparseArray<EnableState2>();

    static {
        for (EnableState2 e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static EnableState2 fromValue(int value) {
        return byValue.get(value);
    }
}
