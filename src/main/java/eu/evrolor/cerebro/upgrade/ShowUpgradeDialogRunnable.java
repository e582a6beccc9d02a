/*
 * Builds the non-cancelable upgrade offer for UpgradeFwActivity with Upgrade, Later and More
 * information buttons, wired to UpgradeClickListener, LaterClickListener and
 * MoreInfoClickListener, and stores it in the activity's dialog field.
 */
package eu.evrolor.cerebro.upgrade;

import androidx.appcompat.app.AlertDialog;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;

class ShowUpgradeDialogRunnable
        implements Runnable {
    final UpgradeFwActivity activity;
    final UpgradeStrategy info;

    ShowUpgradeDialogRunnable(UpgradeFwActivity activity, UpgradeStrategy info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.Theme_AppCompat_Light_Dialog);
        builder.setTitle(this.activity.getResources().getString(R.string.firmup_dialog_title));
        builder.setMessage(new ConfirmMessageSupplier(this.activity, this.info.getVersion()).get());
        builder.setCancelable(false);
        builder.setPositiveButton(this.activity.getString(R.string.firmup_upgrade), new UpgradeClickListener(this));
        builder.setNegativeButton(this.activity.getString(R.string.firmup_later), new LaterClickListener(this));
        builder.setNeutralButton(this.activity.getString(R.string.more_information), new MoreInfoClickListener(this));
        // Any earlier dialog that is still showing is dismissed before the field is replaced, so
        // at most one offer is visible and none is left on screen without a reference.
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }
        this.activity.dialog = builder.create();
        // While the activity is paused, the dialog is only created and stored, not shown.
        if (!UpgradeFwActivity.paused) {
            this.activity.dialog.show();
        }
    }
}
