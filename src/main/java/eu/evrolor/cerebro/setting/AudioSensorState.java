/*
 * Maps raw integers to audio sensor constants through a table filled once at class load.
 * fromValue(0) gives OFF, fromValue(-1) gives UNKNOWN, and any unlisted integer gives null.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum AudioSensorState {
    UNKNOWN(-1),
    OFF(0x000000),
    ON(0x000002);

    private static final SparseArray<AudioSensorState> stateByValue = new SparseArray<>();

    static {
        for (AudioSensorState state : values()) {
            stateByValue.put(state.value, state);
        }
    }

    public final int value;

    AudioSensorState(int value) {
        this.value = value;
    }

    public static AudioSensorState fromValue(int value) {
        return stateByValue.get(value);
    }
}
