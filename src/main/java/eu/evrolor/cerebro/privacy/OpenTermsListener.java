/*
 * Handles a click by opening the provider's terms of service URL in whichever app takes
 * ACTION_VIEW for it. The activity stays open underneath. If no app matches, startActivity throws.
 */
package eu.evrolor.cerebro.privacy;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenTermsListener implements View.OnClickListener {

    final PrivacyPolicyActivity activity;
    final PrivacyPolicyProvider privacyPolicyProvider;

    OpenTermsListener(PrivacyPolicyActivity activity, PrivacyPolicyProvider privacyPolicyProvider) {
        this.activity = activity;
        this.privacyPolicyProvider = privacyPolicyProvider;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyProvider.getTermsOfServiceUrl())));
    }
}
