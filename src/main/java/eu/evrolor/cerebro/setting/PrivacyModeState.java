/*
 * Maps integer codes to privacy-mode states through a SparseArray filled by the static block. The
 * code field is private, so it can be read only inside the enum.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum PrivacyModeState {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    ;

    private final int code;

    // reverse lookup table
    private static final SparseArray<PrivacyModeState> codeIndex = new SparseArray<>();
    static {
        PrivacyModeState[] values = values();
        for (PrivacyModeState value : values) {
            codeIndex.put(value.code, value);
        }
    }

    PrivacyModeState(int code) {
        this.code = code;
    }

    public static PrivacyModeState fromCode(int code) {
        // fromCode(1) gives ON; a code with no constant, such as 2, gives null rather than
        // UNKNOWN.
        return codeIndex.get(code);
    }
}
