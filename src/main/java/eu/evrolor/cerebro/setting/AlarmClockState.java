/*
 * Maps the alarm clock's raw integer codes to constants through a SparseArray that is filled once
 * when the class loads.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum AlarmClockState {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    
    private static final SparseArray<AlarmClockState> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        AlarmClockState[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            AlarmClockState constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private AlarmClockState(int i) {
        this.value = i;
    }

    /**
     * Only -1, 0 and 1 are known codes; any other code, such as 2, returns null from the
     * SparseArray rather than UNKNOWN.
     */
    public static AlarmClockState fromValue(int i) {
        return (AlarmClockState) lookup.get(i);
    }
}
