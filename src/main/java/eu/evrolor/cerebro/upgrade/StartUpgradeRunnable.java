/*
 * Runs on the worker thread started in MinimalUpgradingActivity.onCreate and passes the KEY_AMID
 * value to startCheck.
 */
package eu.evrolor.cerebro.upgrade;

class StartUpgradeRunnable
        implements Runnable {
    final MinimalUpgradingActivity activity;
    final String amid;

    StartUpgradeRunnable(MinimalUpgradingActivity activity, String amid) {
        this.activity = activity;
        this.amid = amid;
    }

    @Override
    public void run() {
        this.activity.startCheck(this.amid);
    }
}
