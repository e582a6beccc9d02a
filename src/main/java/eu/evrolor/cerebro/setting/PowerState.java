/*
 * Enum of power states with codes -1, 0 and 1, plus a SparseArray filled at class load to turn a
 * code back into its constant.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum PowerState
{
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    
    public final int value;

    private static final SparseArray<PowerState> valueMap;

    static
    {
        valueMap = new SparseArray<>();

        PowerState powerstate1[] = values();
        
            int length = powerstate1.length;

        for(int index = 0; index < length; index++)
        {
            PowerState powerstate = powerstate1[index];
            valueMap.put(powerstate.value, powerstate);
        }

    }

    private PowerState(int i)
    {
        value = i;
    }

    /**
     * Unlisted codes such as 2 give null rather than UNKNOWN.
     */
    public static PowerState fromValue(int i)
    {
        return valueMap.get(i);
    }
}
