package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum PowerState4 {
    UNKNOWN(-1),
    OFF(0),
    ON(8);
    public final int value;
    final static private SparseArray<PowerState4> byValue = new SparseArray<>();

    static {
        for (PowerState4 status : PowerState4.values()) {
            byValue.put(status.value, status);
        }
    }

    PowerState4(int i) {
        this.value = i;
    }

    static public PowerState4 fromValue(int i) {
        return byValue.get(i);
    }
}
