/*
 * Maps numeric rate codes to RateOption constants through a SparseArray built in the static block.
 * FIFTHTY holds 50 and SIXTY holds 60.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum RateOption {
    UNKNOWN(-1),
    FIFTHTY(50),
    SIXTY(60);
    ;

    public final int code;

    // reverse lookup table
    private static final SparseArray<RateOption> codeIndex = new SparseArray<>();
    static {
        RateOption[] values = values();
        for (RateOption value : values) {
            codeIndex.put(value.code, value);
        }
    }

    RateOption(int code) {
        this.code = code;
    }

    public static RateOption fromCode(int code) {
        // Only the exact codes -1, 50 and 60 resolve; fromCode(55) returns null.
        return codeIndex.get(code);
    }
}
