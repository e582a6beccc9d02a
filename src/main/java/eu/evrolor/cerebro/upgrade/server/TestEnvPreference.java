/*
 * Keeps the test-environment switch as a boolean preference that defaults to false; each call
 * fetches the preferences from the provider.
 */
package eu.evrolor.cerebro.upgrade.server;

import android.content.SharedPreferences;

import app.util.provider.LongProvider;

public class TestEnvPreference implements TestEnvSwitch {
    private final LongProvider<SharedPreferences> preferences;

    public TestEnvPreference(LongProvider<SharedPreferences> longprovider) {
        preferences = longprovider;
    }

    @Override
    public boolean isTestEnv() {
        return preferences.get().getBoolean("KEY_FW_UPGRADING_IN_TEST_ENV", false);
    }

    public boolean toggleTestEnv() {
        // Flips the current value and returns the new one; apply() updates memory at once and
        // writes to disk in the background.
        boolean newValue = !isTestEnv();
        preferences.get().edit().putBoolean("KEY_FW_UPGRADING_IN_TEST_ENV", newValue).apply();
        return newValue;
    }
}
