/*
 * Enum of live-stream event settings with integer codes; fromValue looks a code up in a
 * SparseArray filled by the static block.
 */
package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum LiveStreamEventState {
    UNKNOWN(-1),
    OFF(0),
    ON(4);

    /**
     * Yields null for codes not listed, such as 1 or 2, since no constant was stored under them.
     */
    public static LiveStreamEventState fromValue(int value) {
        return byValue.get(value);
    }

    LiveStreamEventState(int code) {
        this.code = code;
    }

    public final int code;

    private static final SparseArray<LiveStreamEventState> byValue = new SparseArray<>();

    static {
        for (LiveStreamEventState lv : values())
            byValue.put(lv.code, lv);
    }
}
