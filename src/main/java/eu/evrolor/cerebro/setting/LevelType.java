/*
 * Maps the integers 0 to 2 to LOW, MEDIUM and HIGH, and -1 to UNKNOWN, through a SparseArray
 * filled at class load; any other integer yields null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum LevelType {
    UNKNOWN(-1),
    LOW(0),
    MEDIUM(1),
    HIGH(2);

    private static final SparseArray<LevelType> levelByValue = new SparseArray<>();

    static {
        for (LevelType level : values()) {
            levelByValue.put(level.value, level);
        }
    }

    public final int value;

    LevelType(int value) {
        this.value = value;
    }

    public static LevelType fromValue(int value) {
        return levelByValue.get(value);
    }
}
