/*
 * Reached through a GroupStatusThread, it decrements the activity's loading count and then calls
 * advanceLoading, in that order.
 */
package eu.evrolor.cerebro.group;

class ReloadAfterDeleteRunnable implements Runnable {
    final EvrolorGroupAct.GroupStatusThread owner;

    ReloadAfterDeleteRunnable(EvrolorGroupAct.GroupStatusThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.decrementLoading();
        owner.owner.advanceLoading();
    }
}
