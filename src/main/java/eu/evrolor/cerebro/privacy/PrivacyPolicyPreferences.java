/*
 * Stores the privacy confirmation as a boolean in the SharedPreferences fetched from the provider
 * on each call, and returns fixed terms and policy URLs.
 */
package eu.evrolor.cerebro.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.provider.LongProvider;

public class PrivacyPolicyPreferences implements PrivacyPolicyProvider {

    private final Context context;
    private final LongProvider<SharedPreferences> preferencesProvider;

    public PrivacyPolicyPreferences(Context context, LongProvider<SharedPreferences> preferencesProvider) {
        this.context = context;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void confirmPrivacyPolicy() {
        // apply writes to disk in the background but updates the in-memory value at once, so
        // isPrivacyPolicyConfirmed sees true right away.
        preferencesProvider.get().edit().putBoolean("KEY_IS_PRIVACY_POLICY_CONFIRMED", true).apply();
    }

    @Override
    public boolean isPrivacyPolicyConfirmed() {
        // Returns false until confirmPrivacyPolicy has run. Both methods must use the same key
        // string.
        return preferencesProvider.get().getBoolean("KEY_IS_PRIVACY_POLICY_CONFIRMED", false);
    }

    @Override
    public String getTermsOfServiceUrl() {
        return "https://www1.company.example/n50120legal/index2.php";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://www1.company.example/n50120legal/index5.php";
    }

}
