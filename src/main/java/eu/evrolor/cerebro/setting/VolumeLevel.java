/*
 * Maps the raw volume codes to constants through a SparseArray that is filled once when the class
 * loads. The codes go up in steps of four, from 0 for MUTE to 12 for HIGH.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum VolumeLevel {
    UNKNOWN(-1),
    MUTE(0),
    LOW(4),
    MEDIUM(8),
    HIGH(12);
    
    private static final SparseArray<VolumeLevel> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        VolumeLevel[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            VolumeLevel constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private VolumeLevel(int i) {
        this.value = i;
    }

    /**
     * Only exact codes match: fromValue(8) returns MEDIUM, but fromValue(5) returns null.
     */
    public static VolumeLevel fromValue(int i) {
        return (VolumeLevel) lookup.get(i);
    }
}
