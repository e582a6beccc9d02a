/*
 * Night vision states with numeric codes, resolved by fromValue through a SparseArray built from
 * values() when the class loads. Only -1, 0 and 16 map to a constant; any other code returns null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum NightVisionState {
    UNKNOWN(-1),
    OFF(0),
    ON(16);

    public final int value;

    private NightVisionState(int value) {
        this.value = value;
    }

    private static final SparseArray<NightVisionState> byValue = new SparseArray<NightVisionState>();

    static {
        for (NightVisionState e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static NightVisionState fromValue(int value) {
        return byValue.get(value);
    }
}
