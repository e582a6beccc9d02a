package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SwitchState3 {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    
    private static final SparseArray<SwitchState3> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        SwitchState3[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            SwitchState3 constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private SwitchState3(int i) {
        this.value = i;
    }

    public static SwitchState3 fromValue(int i) {
        return (SwitchState3) lookup.get(i);
    }
}
