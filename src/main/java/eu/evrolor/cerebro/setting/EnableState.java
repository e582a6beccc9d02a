/*
 * Maps raw enable codes to constants through a SparseArray that is filled once when the class
 * loads.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum EnableState {
    UNKNOWN(-1),
    DISABLE(0),
    ENABLE(1);
    
    private static final SparseArray<EnableState> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        EnableState[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            EnableState constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private EnableState(int i) {
        this.value = i;
    }

    /**
     * Only -1, 0 and 1 are known codes; any other code, such as 3, returns null rather than
     * UNKNOWN.
     */
    public static EnableState fromValue(int i) {
        return (EnableState) lookup.get(i);
    }
}
