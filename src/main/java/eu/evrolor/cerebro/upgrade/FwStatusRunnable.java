/*
 * Shows a success outcome. It dismisses the manager of the activity reached through
 * callback.parent.parent, then shows success with the version from that chain's info.
 */
package eu.evrolor.cerebro.upgrade;

class FwStatusRunnable implements Runnable {
  final DialogUpgradeCallback callback;

  FwStatusRunnable(DialogUpgradeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.parent.parent.activity.manager.dismiss();
    callback.parent.parent.activity.showUpgradeSuccess(callback.parent.parent.info.getVersion());
  }
}
