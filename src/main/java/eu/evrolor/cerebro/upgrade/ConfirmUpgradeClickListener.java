/*
 * Positive button of the MinimalUpgradingActivity confirm dialog: a tap starts the chosen upgrade
 * strategy through the activity, which first switches the progress dialog to its loading state.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.DialogInterface;

import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;

class ConfirmUpgradeClickListener
        implements DialogInterface.OnClickListener {
    final MinimalUpgradingActivity activity;
    final UpgradeStrategy info;

    ConfirmUpgradeClickListener(MinimalUpgradingActivity activity, UpgradeStrategy info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.startUpgrade(this.info);
    }
}
