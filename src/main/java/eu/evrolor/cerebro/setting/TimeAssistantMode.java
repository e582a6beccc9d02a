/*
 * Maps the raw time assistant codes to constants through a SparseArray that is filled once when
 * the class loads.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum TimeAssistantMode {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    
    private static final SparseArray<TimeAssistantMode> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        TimeAssistantMode[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            TimeAssistantMode constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private TimeAssistantMode(int i) {
        this.value = i;
    }

    /**
     * Only -1, 0 and 1 are known codes; any other code returns null rather than UNKNOWN, for
     * example fromValue(5).
     */
    public static TimeAssistantMode fromValue(int i) {
        return (TimeAssistantMode) lookup.get(i);
    }
}
