/*
 * Maps integer codes to activity states: each constant carries its code, and the static block
 * fills a SparseArray keyed by that code for fromCode, so fromCode(1) gives ACTIVE.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ActivityState {
    UNKNOWN(-1),
    INACTIVE(0),
    ACTIVE(1);
    ;

    public final int code;

    // reverse lookup table
    private static final SparseArray<ActivityState> codeIndex = new SparseArray<>();
    static {
        ActivityState[] values = values();
        for (ActivityState value : values) {
            codeIndex.put(value.code, value);
        }
    }

    ActivityState(int code) {
        this.code = code;
    }

    public static ActivityState fromCode(int code) {
        // SparseArray.get returns null for a code with no constant, such as 2; only -1 gives
        // UNKNOWN.
        return codeIndex.get(code);
    }
}
