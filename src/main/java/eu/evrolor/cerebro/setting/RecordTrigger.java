/*
 * Pairs recording triggers with the codes -1 to 2. fromValue reads a SparseArray filled from
 * values(), so fromValue(2) is EVENT and fromValue(3) is null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum RecordTrigger {
    UNKNOWN(-1),
    OFF(0),
    CONTINUOUS(1),
    EVENT(2);
    public final int value;
    final static private SparseArray<RecordTrigger> byValue = new SparseArray<>();

    static {
        for (RecordTrigger status : RecordTrigger.values()) {
            byValue.put(status.value, status);
        }
    }

    RecordTrigger(int i) {
        this.value = i;
    }

    static public RecordTrigger fromValue(int i) {
        return byValue.get(i);
    }
}
