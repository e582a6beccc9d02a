/*
 * Opens the release notes for the UpgradeFwActivity's model with an ACTION_VIEW intent when a URL
 * exists; an empty lookup result does nothing.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MoreInfoClickListener
        implements DialogInterface.OnClickListener {
    final ShowUpgradeDialogRunnable parent;

    MoreInfoClickListener(ShowUpgradeDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String modelId = new ModelNameSupplier(this.parent.activity.modelId).get();
        if (modelId.length() > 0) {
            // Clearing the static flag makes the next onResume of UpgradeFwActivity run
            // startUpgrade again once the viewer is left.
            UpgradeFwActivity.upgradeInProgress = false;
            // The current time is appended as a ts query, so each opened URL differs.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(modelId + "?ts=" + System.currentTimeMillis()));
            this.parent.activity.startActivity(intent);
        }
    }
}
