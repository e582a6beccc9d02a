/*
 * Closes MinimalUpgradingActivity after a failed check: it dismisses the progress dialog and
 * finishes with RESULT_OK, so the error reason goes nowhere.
 */
package eu.evrolor.cerebro.upgrade;

class FinishAfterErrorRunnable
        implements Runnable {
    final MinimalUpgradeListener listener;

    FinishAfterErrorRunnable(MinimalUpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.manager.dismiss();
        this.listener.activity.finishOk();
    }
}
