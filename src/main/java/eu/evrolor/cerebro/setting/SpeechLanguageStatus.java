/*
 * Maps the raw speech language status codes to constants through a SparseArray that is filled once
 * when the class loads.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SpeechLanguageStatus {
    UNKNOWN(-1),
    UNCOMPLETE(0),
    COMPLETE(1);
    
    private static final SparseArray<SpeechLanguageStatus> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        SpeechLanguageStatus[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            SpeechLanguageStatus constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private SpeechLanguageStatus(int i) {
        this.value = i;
    }

    /**
     * Only -1, 0 and 1 are known codes; any other code, such as 2, returns null from the
     * SparseArray, not UNKNOWN.
     */
    public static SpeechLanguageStatus fromValue(int i) {
        return (SpeechLanguageStatus) lookup.get(i);
    }
}
