/*
 * Receives progress, success and errors from an UpgradeStrategy started in the UpgradeFwActivity
 * dialog, and reposts each one as a runnable on that activity's UI thread, because the strategy
 * may call back from another thread.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.helper.progress.ProgressInfo;
import eu.evrolor.cerebro.upgrade.flow.UpgradeCallback;

class DialogUpgradeCallback
        implements UpgradeCallback {
    final UpgradeClickListener parent;

    DialogUpgradeCallback(UpgradeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(String reason) {
        // The reason is passed to FwErrorRunnable unchanged.
        this.parent.parent.activity.runOnUiThread(new FwErrorRunnable(this, reason));
    }

    @Override
    public void onSuccess() {
        this.parent.parent.activity.runOnUiThread(new FwStatusRunnable(this));
    }

    @Override
    public void onProgress(ProgressInfo info) {
        this.parent.parent.activity.runOnUiThread(new DeliverResultRunnable(this, info));
    }
}
