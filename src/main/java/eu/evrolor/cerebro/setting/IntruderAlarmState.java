/*
 * Intruder alarm states with their numeric codes, looked up by fromValue through a SparseArray
 * filled once from values(). A code outside -1, 0 and 65536, such as 1, yields null rather than
 * UNKNOWN.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum IntruderAlarmState {
    UNKNOWN(-1),
    OFF(0),
    ON(65536);

    public final int value;

    private IntruderAlarmState(int value) {
        this.value = value;
    }

    private static final SparseArray<IntruderAlarmState> byValue = new SparseArray<IntruderAlarmState>();

    static {
        for (IntruderAlarmState e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static IntruderAlarmState fromValue(int value) {
        return byValue.get(value);
    }
}
