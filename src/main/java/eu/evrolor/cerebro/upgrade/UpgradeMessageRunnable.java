/*
 * Dismisses the upgrade activity's manager, then shows the error message. UpgradeCallbacks.onError
 * posts this to the UI thread.
 */
package eu.evrolor.cerebro.upgrade;

class UpgradeMessageRunnable implements Runnable {
  final UpgradeCallbacks callbacks;
  final String message;

  UpgradeMessageRunnable(UpgradeCallbacks callbacks, String s) {
    this.callbacks = callbacks;
    this.message = s;
  }

  @Override
  public void run() {
    callbacks.activity.manager.dismiss();
    callbacks.activity.showErrorMessage(message);
  }
}
