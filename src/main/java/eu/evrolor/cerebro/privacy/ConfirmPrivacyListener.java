/*
 * Handles the confirm click. It saves the confirmation through the provider first, then opens the
 * home screen from HomeIntentFactory. Finally it finishes the activity, so back does not return to
 * it.
 */
package eu.evrolor.cerebro.privacy;

import android.view.View;

import eu.evrolor.cerebro.HomeIntentFactory;

class ConfirmPrivacyListener implements View.OnClickListener {

    final PrivacyPolicyActivity activity;
    final PrivacyPolicyProvider policyProvider;

    ConfirmPrivacyListener(PrivacyPolicyActivity activity, PrivacyPolicyProvider policyProvider) {
        this.activity = activity;
        this.policyProvider = policyProvider;
    }

    @Override
    public void onClick(View v) {
        policyProvider.confirmPrivacyPolicy();
        activity.startActivity(new HomeIntentFactory(activity).get());
        activity.finish();
    }
}
