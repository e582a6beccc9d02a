package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum SwitchState4 {
    UNKNOWN(-1),
    OFF(0),
    ON(1);

    private static final SparseArray<SwitchState4> stateByValue = new SparseArray<>();

    static {
        for (SwitchState4 state : values()) {
            stateByValue.put(state.value, state);
        }
    }

    public final int value;

    SwitchState4(int value) {
        this.value = value;
    }

    public static SwitchState4 fromValue(int value) {
        return stateByValue.get(value);
    }
}
