/*
 * A screen where the user can read the privacy policy and terms and confirm them. onCreate builds
 * one PrivacyPolicyPreferences backed by shared preferences and gives it to three click listeners.
 * Two of them open the policy and terms URLs, and the third saves the confirmation and goes home.
 */
package eu.evrolor.cerebro.privacy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.prefs.SharedPreferencesProvider;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyPolicyProvider privacyPolicyProvider = new PrivacyPolicyPreferences(this, new SharedPreferencesProvider(this));

        // The layout must be set before the findViewById calls, or they return null.
        setContentView(R.layout.activity_privacy_policy);

        findViewById(R.id.dialogPrivacyPolicy_privacyPolicyButton).setOnClickListener(new OpenPrivacyPolicyListener(this, privacyPolicyProvider));
        findViewById(R.id.dialogPrivacyPolicy_termsOfServiceButton).setOnClickListener(new OpenTermsListener(this, privacyPolicyProvider));
        findViewById(R.id.dialogPrivacyPolicy_confirm).setOnClickListener(new ConfirmPrivacyListener(this, privacyPolicyProvider));
    }
}
