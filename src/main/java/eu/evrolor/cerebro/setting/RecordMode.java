/*
 * Recording modes keyed by codes -1 to 2. fromValue returns the constant from a SparseArray built
 * from values() at class load, or null for any unlisted code such as 3.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum RecordMode {
    UNKNOWN(-1),
    OFF(0),
    CONTINUOUS(1),
    EVENT(2);

    public final int value;

    private RecordMode(int value) {
        this.value = value;
    }

    private static final SparseArray<RecordMode> byValue = new SparseArray<RecordMode>();

    static {
        for (RecordMode e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static RecordMode fromValue(int value) {
        return byValue.get(value);
    }
}
