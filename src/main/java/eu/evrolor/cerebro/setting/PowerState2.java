package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum PowerState2 {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    ;

    private final int code;

    // reverse lookup table
    private static final SparseArray<PowerState2> codeIndex = new SparseArray<>();
    static {
        PowerState2[] values = values();
        for (PowerState2 value : values) {
            codeIndex.put(value.code, value);
        }
    }

    PowerState2(int code) {
        this.code = code;
    }

    public static PowerState2 fromCode(int code) {
        return codeIndex.get(code);
    }
}
