/*
 * Reached through a DeviceStatusThread, it decrements the activity's loading count and then calls
 * advanceLoading, in that order.
 */
package eu.evrolor.cerebro.group;

class ReloadAfterCreateRunnable implements Runnable {

    final EvrolorGroupAct.DeviceStatusThread owner;

    ReloadAfterCreateRunnable(EvrolorGroupAct.DeviceStatusThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.decrementLoading();
        owner.owner.advanceLoading();
    }
}
