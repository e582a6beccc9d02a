/*
 * Adapts the flow's UpgradeCallback to the upgrading activity. Events may arrive off the UI
 * thread, so each one is wrapped in a small Runnable and queued with runOnUiThread before it
 * touches the activity's views.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.helper.progress.ProgressInfo;
import eu.evrolor.cerebro.upgrade.flow.UpgradeCallback;
import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;

class UpgradeActivityCallback implements UpgradeCallback {
    final MinimalUpgradingActivity activity;

    final UpgradeStrategy strategy;

    UpgradeActivityCallback(MinimalUpgradingActivity minimalupgradingactivity, UpgradeStrategy upgradestrategy) {
        super();
        activity = minimalupgradingactivity;
        strategy = upgradestrategy;
    }

    @Override
    public void onError(String s) {
        // The raw message is passed through unchanged; ErrorDialogTask shows it with retry and
        // skip buttons.
        activity.runOnUiThread(new ErrorDialogTask(this, s));
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new ShowSuccessToastRunnable(this));
    }

    @Override
    public void onProgress(ProgressInfo progressinfo) {
        activity.runOnUiThread(new ProgressUpdateTask(this, progressinfo));
    }
}
