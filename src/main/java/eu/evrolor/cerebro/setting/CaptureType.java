/*
 * Maps integer capture flags to constants; lookups compare the whole value and do not test single
 * bits.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum CaptureType {
    UNKNOWN(-1),
    TEXT(1024),
    SNAPSHOT(2048),
    /**
     * The combined flag is 1024 | 2048 = 3072, so fromValue(3072) returns TEXTSHOT, while 1024 |
     * 4096 matches nothing and returns null.
     */
    TEXTSHOT(TEXT.flag | SNAPSHOT.flag),

    VIDEO(0);

    private static final SparseArray<CaptureType> captureByFlag = new SparseArray<>();

    static {
        for (CaptureType type : values()) {
            captureByFlag.put(type.flag, type);
        }
    }

    public final int flag;

    CaptureType(int flag) {
        this.flag = flag;
    }

    public static CaptureType fromValue(int value) {
        return captureByFlag.get(value);
    }
}
