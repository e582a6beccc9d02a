package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SwitchState5 {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    public final int value;
    final static private SparseArray<SwitchState5> byValue = new SparseArray<>();

    static {
        for (SwitchState5 status : SwitchState5.values()) {
            byValue.put(status.value, status);
        }
    }

    SwitchState5(int i) {
        this.value = i;
    }

    static public SwitchState5 fromValue(int i) {
        return byValue.get(i);
    }
}
