/*
 * Maps the raw switch codes to constants through a SparseArray that is filled once when the class
 * loads.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SwitchMode {
    UNKNOWN(-1),
    OFF(0),
    ON(64);
    
    private static final SparseArray<SwitchMode> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        SwitchMode[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            SwitchMode constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private SwitchMode(int i) {
        this.value = i;
    }

    /**
     * ON is 64, not 1, so fromValue(64) returns ON while fromValue(1) returns null.
     */
    public static SwitchMode fromValue(int i) {
        return (SwitchMode) lookup.get(i);
    }
}
