/*
 * UI-thread step that closes the progress display and opens the upgrade screen for the chosen
 * strategy, whose version and startUpgrade drive the rest of the flow.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;

class StartStrategyTask implements Runnable {
    final UpgradeCallbacks controller;

    final UpgradeStrategy strategy;

    StartStrategyTask(UpgradeCallbacks upgradecallbacks, UpgradeStrategy upgradestrategy) {
        super();
        controller = upgradecallbacks;
        strategy = upgradestrategy;
    }

    @Override
    public void run() {
        controller.activity.manager.dismiss();
        controller.activity.showUpgrade(strategy);
    }
}
