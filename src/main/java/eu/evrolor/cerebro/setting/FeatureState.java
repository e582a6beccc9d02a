/*
 * Pairs feature states with integer codes. fromValue(8) returns ON and fromValue(-1) returns
 * UNKNOWN, while any code not listed returns null from the SparseArray lookup.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum FeatureState {
    UNKNOWN(-1),
    OFF(0),
    ON(8);
    public final int value;
    final static private SparseArray<FeatureState> byValue = new SparseArray<>();

    static {
        for (FeatureState status : FeatureState.values()) {
            byValue.put(status.value, status);
        }
    }

    FeatureState(int i) {
        this.value = i;
    }

    static public FeatureState fromValue(int i) {
        return byValue.get(i);
    }
}
