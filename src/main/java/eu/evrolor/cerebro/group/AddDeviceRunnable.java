/*
 * Runs on the UI thread once the add request has ended, unchecking the master box and lowering the
 * owner's loading count.
 */
package eu.evrolor.cerebro.group;

class AddDeviceRunnable implements Runnable {
    final AddDeviceCallback owner;

    AddDeviceRunnable(AddDeviceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.triggerMasterBox(false);
        owner.owner.decrementLoading();
    }
}
