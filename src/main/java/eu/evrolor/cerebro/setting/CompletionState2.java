package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum CompletionState2 {
    UNKNOWN(-1),
    UNCOMPLETE(0),
    COMPLETE(1);
    
    private static final SparseArray<CompletionState2> lookup;
    public final int value;

    // Index every constant by its raw value
    static {
        lookup = new SparseArray<>();
        CompletionState2[] constants = values();
        int length = constants.length;
        int i = 0;
        while (i < length) {
            CompletionState2 constant = constants[i];
            lookup.put(constant.value, constant);
            i++;
        }
    }

    private CompletionState2(int i) {
        this.value = i;
    }

    public static CompletionState2 fromValue(int i) {
        return (CompletionState2) lookup.get(i);
    }
}
