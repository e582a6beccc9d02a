/*
 * Enum of recording states with int codes; the static block fills a SparseArray so fromValue can
 * map a code back to a constant.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum RecordState
{
    UNKNOWN(-1),
    OFF(0),
    //65536
    ON(0x10000);

    private static final SparseArray<RecordState> valueMap;

    public final int value;

    static
    {
        valueMap = new SparseArray<>();
        RecordState recordstate[] = values();
        int i = recordstate.length;

        for(int j = 0; j < i; j++)
        {
            RecordState recordstate1 = recordstate[j];
            valueMap.put(recordstate1.value, recordstate1);
        }

    }

    private RecordState(int i)
    {
        value = i;
    }
    
    /**
     * Only -1, 0 and 0x10000 resolve; any other code, such as 1, returns null.
     */
    public static RecordState fromValue(int i)
    {
        return valueMap.get(i);
    }
}
