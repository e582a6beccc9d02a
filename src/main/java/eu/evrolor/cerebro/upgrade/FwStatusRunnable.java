package eu.evrolor.cerebro.upgrade;

class FwStatusRunnable implements Runnable {
  final UpgradeCallback callback;

  FwStatusRunnable(UpgradeCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.parent.parent.activity.manager.dismiss();
    callback.parent.parent.activity.showError(callback.parent.parent.info.getVersion());
  }
}
