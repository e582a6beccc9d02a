/*
 * Enum of light strength levels, each holding an integer code; fromValue maps a code back to its
 * constant through a table filled once when the class loads.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum LightStrength {
    UNKNOWN(-1),
    NORMAL(0),
    STRONG(1024);

    /**
     * Returns null for any code other than -1, 0 or 1024, because SparseArray.get yields null for
     * absent keys.
     */
    public static LightStrength fromValue(int value) {
        return byValue.get(value);
    }

    LightStrength(int code) {
        this.code = code;
    }

    public final int code;

    private static final SparseArray<LightStrength> byValue = new SparseArray<>();

    static {
        for (LightStrength ls : values())
            byValue.put(ls.code, ls);
    }

}
