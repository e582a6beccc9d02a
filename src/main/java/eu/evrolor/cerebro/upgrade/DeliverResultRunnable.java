/*
 * Hands one progress update to the ProgressView of the UpgradeFwActivity reached through
 * DialogUpgradeCallback, then UpgradeClickListener, then ShowUpgradeDialogRunnable; it is posted
 * to the UI thread.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.helper.progress.ProgressInfo;

class DeliverResultRunnable
        implements Runnable {
    final DialogUpgradeCallback callback;
    final ProgressInfo result;

    DeliverResultRunnable(DialogUpgradeCallback callback, ProgressInfo result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.parent.parent.activity.manager.show(this.result);
    }
}
