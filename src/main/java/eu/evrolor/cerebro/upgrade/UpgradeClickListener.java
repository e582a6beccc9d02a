/*
 * Upgrade button of the UpgradeFwActivity offer. It shows the loading state, then starts the
 * strategy with a DialogUpgradeCallback that routes results back to that activity's UI thread.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.DialogInterface;

import eu.evrolor.cerebro.upgrade.status.LoadingProgressState;

class UpgradeClickListener
        implements DialogInterface.OnClickListener {
    final ShowUpgradeDialogRunnable parent;

    UpgradeClickListener(ShowUpgradeDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.manager.show(new LoadingProgressState(parent.activity));
        parent.info.startUpgrade(new DialogUpgradeCallback(this));
    }
}
