/*
 * Shows an error outcome on the activity reached through callback.parent.parent. It dismisses that
 * activity's manager, then shows the message.
 */
package eu.evrolor.cerebro.upgrade;

class FwErrorRunnable implements Runnable {
  final DialogUpgradeCallback callback;
  final String message;

  FwErrorRunnable(DialogUpgradeCallback callback, String s) {
    this.callback = callback;
    this.message = s;
  }

  @Override
  public void run() {
    callback.parent.parent.activity.manager.dismiss();
    callback.parent.parent.activity.showErrorMessage(message);
  }
}
