/*
 * Alert kinds with their numeric codes. fromValue maps a code back through a SparseArray built
 * once in the static block and returns null, not UNKNOWN, for any code not listed, such as 2.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum AlertType {
    UNKNOWN(-1),
    INTRUDER(0),
    GREETING(1);

    public final int value;

    private AlertType(int value) {
        this.value = value;
    }

    private static final SparseArray<AlertType> byValue = new SparseArray<AlertType>();

    static {
        for (AlertType e : values()) {
            byValue.put(e.value, e);
        }
    }

    public static AlertType fromValue(int value) {
        return byValue.get(value);
    }
}
