/*
 * LED light modes keyed by code. fromValue looks them up in a SparseArray filled from values() at
 * class load, so only -1, 0, 8192 and 16384 resolve and anything else returns null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum LedLightMode {
    UNKNOWN(-1),
    OFF(0),
    AUTO(8192),
    EVENT(16384);

    public final int value;

    private LedLightMode(int value) {
        this.value = value;
    }

    private static final SparseArray<LedLightMode> byValue = new SparseArray<LedLightMode>();

    static {
        for (LedLightMode e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static LedLightMode fromValue(int value) {
        return byValue.get(value);
    }
}
