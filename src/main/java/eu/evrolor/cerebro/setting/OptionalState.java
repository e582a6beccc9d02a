/*
 * Maps integer codes to optional-feature states through a SparseArray that the static block fills
 * from every constant. ON uses code 2, so fromCode(2) gives ON.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum OptionalState {
    UNKNOWN(-1),
    OFF(0),
    ON(2);
    ;

    public final int code;

    // reverse lookup table
    private static final SparseArray<OptionalState> codeIndex = new SparseArray<>();
    static {
        OptionalState[] values = values();
        for (OptionalState value : values) {
            codeIndex.put(value.code, value);
        }
    }

    OptionalState(int code) {
        this.code = code;
    }

    public static OptionalState fromCode(int code) {
        // Any code other than -1, 0 or 2, including 1, returns null.
        return codeIndex.get(code);
    }
}
