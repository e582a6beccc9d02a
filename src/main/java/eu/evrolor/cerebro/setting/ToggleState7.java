package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ToggleState7 {
    UNKNOWN(-1),
    OFF(0),
    ON(32768);
    public final int value;
    final static private SparseArray<ToggleState7> byValue = new SparseArray<>();

    static {
        for (ToggleState7 status : ToggleState7.values()) {
            byValue.put(status.value, status);
        }
    }

    ToggleState7(int i) {
        this.value = i;
    }

    static public ToggleState7 fromValue(int i) {
        return byValue.get(i);
    }
}
