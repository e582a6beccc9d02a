/*
 * UpgradeListener that wraps each outcome in a Runnable posted with runOnUiThread, so the
 * activity's UI work runs on its main thread. No upgrade posts RestartUpgradeTask, an error posts
 * UpgradeMessageRunnable, and an available strategy posts StartStrategyTask.
 */
package eu.evrolor.cerebro.upgrade;

import eu.evrolor.cerebro.upgrade.flow.UpgradeStrategy;

class UpgradeCallbacks implements UpgradeListener {
  final UpgradeFwActivity activity;

  UpgradeCallbacks(UpgradeFwActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoUpgradeNeeded(String curVersion) {
    activity.runOnUiThread(new RestartUpgradeTask(this));
  }

  @Override
  public void onError(String errorMessage) {
    activity.runOnUiThread(new UpgradeMessageRunnable(this, errorMessage));
  }

  @Override
  public void onUpgradeAvailable(UpgradeStrategy info) {
    activity.runOnUiThread(new StartStrategyTask(this, info));
  }
}
