package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum ToggleState5 {
    UNKNOWN(-1),
    OFF(0),
    ON(1);
    
    private static final SparseArray<ToggleState5> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        ToggleState5[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            ToggleState5 constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private ToggleState5(int i) {
        this.value = i;
    }

    public static ToggleState5 fromValue(int i) {
        return (ToggleState5) lookup.get(i);
    }
}
