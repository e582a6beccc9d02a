/*
 * Maps integer codes to on/off flags through a SparseArray filled by the static block. fromCode(1)
 * gives ON.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum StateFlag {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    ;

    public final int code;

    // reverse lookup table
    private static final SparseArray<StateFlag> codeIndex = new SparseArray<>();
    static {
        StateFlag[] values = values();
        for (StateFlag value : values) {
            codeIndex.put(value.code, value);
        }
    }

    StateFlag(int code) {
        this.code = code;
    }

    public static StateFlag fromCode(int code) {
        // A code with no constant, such as 2, returns null rather than UNKNOWN.
        return codeIndex.get(code);
    }
}
