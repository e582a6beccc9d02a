/*
 * Pairs event states with integer codes. The static block fills a SparseArray from values(), so
 * fromValue(8) returns ON, while a code not listed, such as 1, returns null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum OnOfflineEventState {
    UNKNOWN(-1),
    OFF(0),
    ON(8);
    public final int value;
    final static private SparseArray<OnOfflineEventState> byValue = new SparseArray<>();

    static {
        for (OnOfflineEventState status : OnOfflineEventState.values()) {
            byValue.put(status.value, status);
        }
    }

    OnOfflineEventState(int i) {
        this.value = i;
    }

    static public OnOfflineEventState fromValue(int i) {
        return byValue.get(i);
    }
}
