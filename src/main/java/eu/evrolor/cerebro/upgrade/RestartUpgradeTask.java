/*
 * UI-thread step that closes the progress display and then asks the activity to show its
 * latest-version notice.
 */
package eu.evrolor.cerebro.upgrade;

class RestartUpgradeTask implements Runnable {
    final UpgradeCallbacks controller;

    RestartUpgradeTask(UpgradeCallbacks upgradecallbacks) {
        super();
        controller = upgradecallbacks;
    }

    @Override
    public void run() {
        controller.activity.manager.dismiss();
        controller.activity.showLatestNotice();
    }
}
