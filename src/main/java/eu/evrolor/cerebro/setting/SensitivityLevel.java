/*
 * Sensitivity levels with codes 1 to 3, plus UNKNOWN at -1. fromValue reads a SparseArray filled
 * from values() at class load, so 0 or 4 returns null rather than UNKNOWN.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SensitivityLevel {
    UNKNOWN(-1),
    LESS(1),
    NORMAL(2),
    MOST(3);

    public final int value;

    private SensitivityLevel(int value) {
        this.value = value;
    }

    private static final SparseArray<SensitivityLevel> byValue = new SparseArray<SensitivityLevel>();

    static {
        for (SensitivityLevel e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static SensitivityLevel fromValue(int value) {
        return byValue.get(value);
    }
}
