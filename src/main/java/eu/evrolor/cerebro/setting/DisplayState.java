/*
 * Maps integer codes to display states through a SparseArray filled by the static block. ON uses
 * code 2, so fromCode(1) returns null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum DisplayState {
    UNKNOWN(-1),
    OFF(0),
    ON(2);
    ;

    public final int code;

    // reverse lookup table
    private static final SparseArray<DisplayState> codeIndex = new SparseArray<>();
    static {
        DisplayState[] values = values();
        for (DisplayState value : values) {
            codeIndex.put(value.code, value);
        }
    }

    DisplayState(int code) {
        this.code = code;
    }

    public static DisplayState fromCode(int code) {
        // Codes with no matching constant give null from SparseArray.get, not UNKNOWN.
        return codeIndex.get(code);
    }
}
