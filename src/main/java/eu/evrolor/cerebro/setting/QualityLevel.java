/*
 * Maps the quality flags 0, 16 and 32, and -1 for UNKNOWN, to constants through a SparseArray;
 * unlisted values return null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum QualityLevel {
    UNKNOWN(-1),
    MAX(0),
    MEDIUM(16),
    LOW(32);

    /**
     * 0 | 16 | 32 = 48, a mask covering every quality flag.
     */
    public static final int ALL_FLAGS = MAX.flag | MEDIUM.flag | LOW.flag;
    private static final SparseArray<QualityLevel> levelByValue = new SparseArray<>();

    static {
        for (QualityLevel level : values()) {
            levelByValue.put(level.flag, level);
        }
    }

    public final int flag;

    QualityLevel(int flag) {
        this.flag = flag;
    }

    public static QualityLevel fromValue(int value) {
        return levelByValue.get(value);
    }
}
