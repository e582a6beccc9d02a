package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum PowerState3 {
    UNKNOWN(-1),
    OFF(0x000000),
    ON(0x000002);

    private static final SparseArray<PowerState3> stateByValue = new SparseArray<>();

    static {
        for (PowerState3 state : values()) {
            stateByValue.put(state.value, state);
        }
    }

    public final int value;

    PowerState3(int value) {
        this.value = value;
    }

    public static PowerState3 fromValue(int value) {
        return stateByValue.get(value);
    }
}
