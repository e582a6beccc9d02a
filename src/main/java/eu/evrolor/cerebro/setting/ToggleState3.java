/*
 * Maps integer codes to toggle states through a SparseArray indexed in the static block.
 * fromCode(0) gives OFF.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ToggleState3 {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    ;

    public final int code;

    // reverse lookup table
    private static final SparseArray<ToggleState3> codeIndex = new SparseArray<>();
    static {
        ToggleState3[] values = values();
        for (ToggleState3 value : values) {
            codeIndex.put(value.code, value);
        }
    }

    ToggleState3(int code) {
        this.code = code;
    }

    public static ToggleState3 fromCode(int code) {
        // SparseArray.get returns null for a code that no constant declares, for example 3.
        return codeIndex.get(code);
    }
}
