package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SwitchState6 {
    UNKNOWN(-1),
    OFF(0),
    ON(16);

    public final int value;

    private SwitchState6(int value) {
        this.value = value;
    }

    private static final SparseArray<SwitchState6> byValue = new SparseArray<SwitchState6>();

    static {
        for (SwitchState6 e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static SwitchState6 fromValue(int value) {
        return byValue.get(value);
    }
}
