/*
 * Maps integer codes to switch states: the static block indexes each constant by its code in a
 * SparseArray.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SwitchState {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    ;

    public final int code;

    // reverse lookup table
    private static final SparseArray<SwitchState> codeIndex = new SparseArray<>();
    static {
        SwitchState[] values = values();
        for (SwitchState value : values) {
            codeIndex.put(value.code, value);
        }
    }

    SwitchState(int code) {
        this.code = code;
    }

    public static SwitchState fromCode(int code) {
        // Only -1, 0 and 1 resolve; any other code, such as 2, returns null.
        return codeIndex.get(code);
    }
}
