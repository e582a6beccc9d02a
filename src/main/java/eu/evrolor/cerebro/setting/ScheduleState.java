/*
 * Enum of schedule states with codes -1 to 2, where ON is 1 and OFF is 2; a static SparseArray
 * maps each code back to its constant.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ScheduleState
{
    UNKNOWN(-1),
    DEAFULT(0),
    ON(1),
    OFF(2);

    public final int value;
    private static final SparseArray<ScheduleState> valueMap;

    static
    {
        valueMap = new SparseArray<>();
        ScheduleState schedulestate[] = values();
        int i = schedulestate.length;

        for(int j = 0; j < i; j++)
        {
            ScheduleState schedulestate1 = schedulestate[j];
            valueMap.put(schedulestate1.value, schedulestate1);
        }

    }

    private ScheduleState(int i)
    {
        value = i;
    }

    /**
     * Returns null for codes outside -1 to 2.
     */
    public static ScheduleState fromValue(int i)
    {
        return valueMap.get(i);
    }
}
