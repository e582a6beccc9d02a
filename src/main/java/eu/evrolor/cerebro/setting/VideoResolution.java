/*
 * Maps the raw resolution codes to constants through a SparseArray filled once at class load.
 * Codes rise by one from 0 for 240p to 4 for 1080p.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum VideoResolution {
    UNKNOWN(-1),
    _240P(0),
    _360P(1),
    _480P(2),
    _720P(3),
    _1080P(4);
    
    private static final SparseArray<VideoResolution> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        VideoResolution[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            VideoResolution constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private VideoResolution(int i) {
        this.value = i;
    }

    /**
     * For example, fromValue(3) returns _720P. A code above 4, or below -1, returns null rather
     * than UNKNOWN.
     */
    public static VideoResolution fromValue(int i) {
        return (VideoResolution) lookup.get(i);
    }
}
