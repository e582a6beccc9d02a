/*
 * Pairs flip modes with integer codes. fromValue uses a SparseArray filled from values(), so
 * fromValue(4096) is VFLIP and any code not listed gives null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum FlipMode {
    UNKNOWN(-1),
    NORMAL(0),
    VFLIP(4096);
    public final int value;
    final static private SparseArray<FlipMode> byValue = new SparseArray<>();

    static {
        for (FlipMode status : FlipMode.values()) {
            byValue.put(status.value, status);
        }
    }

    FlipMode(int i) {
        this.value = i;
    }

    static public FlipMode fromValue(int i) {
        return byValue.get(i);
    }
}
