/*
 * Posted by DeleteDeviceCallback.onFinish to run on the UI thread; it unchecks the master box and
 * decrements the owner's loading count.
 */
package eu.evrolor.cerebro.group;

class DeleteDeviceRunnable implements Runnable {

    final DeleteDeviceCallback owner;

    DeleteDeviceRunnable(DeleteDeviceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.triggerMasterBox(false);
        owner.owner.decrementLoading();
    }
}
