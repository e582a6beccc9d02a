/*
 * Applies one progress snapshot, captured when the flow reported it, to the activity's progress
 * manager; UpgradeActivityCallback.onProgress queues it onto the UI thread.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.helper.progress.ProgressInfo;

class ProgressUpdateTask implements Runnable {
    final UpgradeActivityCallback owner;

    final ProgressInfo progress;

    ProgressUpdateTask(UpgradeActivityCallback upgradeactivitycallback, ProgressInfo progressinfo) {
        super();
        owner = upgradeactivitycallback;
        progress = progressinfo;
    }

    @Override
    public void run() {
        owner.activity.manager.update(progress);
    }
}
