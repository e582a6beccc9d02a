/*
 * Handles the Later button of the UpgradeFwActivity dialog by finishing that activity without
 * setting a result here.
 */
package eu.evrolor.cerebro.upgrade;

import android.content.DialogInterface;

class LaterClickListener
        implements DialogInterface.OnClickListener {
    final ShowUpgradeDialogRunnable parent;

    LaterClickListener(ShowUpgradeDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        parent.activity.finish();
    }
}
