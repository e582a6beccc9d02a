package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tray's TrayPreferences (net.grandcentrix.tray 0.12.0, not served here): a named, versioned
 * preference module. Only the members the app calls; the values are kept in SharedPreferences of the module's name.
 */
public class TrayPreferences {
    private final SharedPreferences prefs;

    public TrayPreferences(Context context, String module, int version) {
        prefs = context.getApplicationContext().getSharedPreferences(module, Context.MODE_PRIVATE);
    }

    public boolean put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
