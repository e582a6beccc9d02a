/*
 * Enum of mode states holding int codes, with ON stored as 4; a static SparseArray built at class
 * load maps codes back to constants.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ModeState
{
    UNKNOWN(-1),
    OFF(0),
    ON(4);

    public final int value;
    
    private static final SparseArray<ModeState> valueMap;
    
    static 
    {
        valueMap = new SparseArray<>();
        ModeState modestate[] = values();
        int i = modestate.length;
        
        for(int j = 0; j < i; j++)
        {
            ModeState modestate1 = modestate[j];
            
            valueMap.put(modestate1.value, modestate1);
        }

    }

    private ModeState(int i)
    {
        value = i;
    }

    /**
     * Returns null for a code not in the table, e.g. 1.
     */
    public static ModeState fromValue(int i)
    {
        
        return valueMap.get(i);
    }
}
