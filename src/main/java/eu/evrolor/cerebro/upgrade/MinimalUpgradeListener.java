/*
 * Turns the three check outcomes into UI-thread actions on MinimalUpgradingActivity. No upgrade
 * and error both finish the activity, and an available upgrade goes to ShowUpgradeRunnable; the
 * version and error texts are never used.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;

class MinimalUpgradeListener
        implements UpgradeListener {
    final MinimalUpgradingActivity activity;

    MinimalUpgradeListener(MinimalUpgradingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoUpgradeNeeded(String deviceFwVer) {
        this.activity.runOnUiThread(new FinishNoUpgradeRunnable(this));
    }

    @Override
    public void onError(String reason) {
        this.activity.runOnUiThread(new FinishAfterErrorRunnable(this));
    }

    @Override
    public void onUpgradeAvailable(UpgradeStrategy info) {
        this.activity.runOnUiThread(new ShowUpgradeRunnable(this, info));
    }
}
