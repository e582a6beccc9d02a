/*
 * Turns integers into AutoMode constants through a SparseArray built when the class loads;
 * fromValue(1) returns AUTO, while any value other than -1, 0 or 1 returns null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum AutoMode {
    UNKNOWN(-1),
    OFF(0),
    AUTO(1);

    private static final SparseArray<AutoMode> modeByValue = new SparseArray<>();

    static {
        for (AutoMode mode : values()) {
            modeByValue.put(mode.value, mode);
        }
    }

    public final int value;

    AutoMode(int value) {
        this.value = value;
    }

    public static AutoMode fromValue(int value) {
        return modeByValue.get(value);
    }
}
