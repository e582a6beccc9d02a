package eu.evrolor.cerebro.setting;

import android.util.SparseArray;

public enum DisplayMode {
    LIVE(1),
    ALBUM(2),
    DEFAULT(3);
    public final int value;
    final static private SparseArray<DisplayMode> byValue = new SparseArray<>();

    static {
        for (DisplayMode status : DisplayMode.values()) {
            byValue.put(status.value, status);
        }
    }

    DisplayMode(int i) {
        this.value = i;
    }

    /**
     * Returns null for any value other than 1, 2 or 3, for example 0.
     */
    static public DisplayMode fromValue(int i) {
        return byValue.get(i);
    }
}
