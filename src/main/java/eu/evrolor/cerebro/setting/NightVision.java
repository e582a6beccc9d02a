package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum NightVision {
    UNKNOWN(-1),
    OFF(0),
    ON(4);

    public static NightVision fromValue(int value) {
        return byValue.get(value);
    }

    NightVision(int code) {
        this.code = code;
    }

    public final int code;

    private static final SparseArray<NightVision> byValue = new SparseArray<>();

    static {
        for (NightVision lv : values())
            byValue.put(lv.code, lv);
    }
}
