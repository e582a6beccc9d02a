/*
 * Pairs front PIR states with the codes -1, 0 and 1. fromValue reads them back from a SparseArray
 * built from values() and gives null for any other code.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum FrontPirState {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    public final int value;
    final static private SparseArray<FrontPirState> byValue = new SparseArray<>();

    static {
        for (FrontPirState status : FrontPirState.values()) {
            byValue.put(status.value, status);
        }
    }

    FrontPirState(int i) {
        this.value = i;
    }

    static public FrontPirState fromValue(int i) {
        return byValue.get(i);
    }
}
