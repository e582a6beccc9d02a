/*
 * Closes MinimalUpgradingActivity when the firmware is current: it dismisses the progress dialog,
 * then finishes through finishOk with RESULT_OK.
 */
package eu.evrolor.cerebro.upgrade;

class FinishNoUpgradeRunnable
        implements Runnable {
    final MinimalUpgradeListener listener;

    FinishNoUpgradeRunnable(MinimalUpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.manager.dismiss();
        this.listener.activity.finishOk();
    }
}
