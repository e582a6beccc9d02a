/*
 * Runs on the UI thread after a check finds an upgrade. The loading dialog is dismissed first;
 * then KEY_NO_PROMOTION set to true starts the upgrade at once, while false or absent shows the
 * confirm dialog.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;

class ShowUpgradeRunnable
        implements Runnable {
    final MinimalUpgradeListener listener;
    final UpgradeStrategy info;

    ShowUpgradeRunnable(MinimalUpgradeListener listener, UpgradeStrategy info) {
        this.listener = listener;
        this.info = info;
    }

    @Override
    public void run() {
        this.listener.activity.manager.dismiss();
        if (this.listener.activity.getIntent().getBooleanExtra("KEY_NO_PROMOTION", false)) {
            this.listener.activity.startUpgrade(this.info);
        } else {
            this.listener.activity.showUpgradeDialog(this.info);
        }
    }
}
