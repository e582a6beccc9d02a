/*
 * Completes a successful upgrade in MinimalUpgradingActivity: it dismisses the progress dialog,
 * shows a short toast (duration 0 is Toast.LENGTH_SHORT) and finishes with RESULT_OK.
 */
package eu.evrolor.cerebro.upgrade;

import android.widget.Toast;

import eu.evrolor.cerebro.R;

class ShowSuccessToastRunnable
        implements Runnable {
    final UpgradeActivityCallback listener;

    ShowSuccessToastRunnable(UpgradeActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.manager.dismiss();
        Toast.makeText(this.listener.activity, R.string.firmup_success, 0).show();
        this.listener.activity.finishOk();
    }
}
