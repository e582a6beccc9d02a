/*
 * Click handler that starts the upgrade on the given UpgradeFwActivity again each time the view is
 * tapped.
 */
package eu.evrolor.cerebro.upgrade;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {
    final UpgradeFwActivity activity;

    RetryClickListener2(UpgradeFwActivity upgradefwactivity) {
        super();
        activity = upgradefwactivity;
    }

    @Override
    public void onClick(View view) {
        activity.startUpgrade();
    }
}
