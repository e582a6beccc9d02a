/*
 * Sets the activity's tap counter selectedCount back to zero whenever it runs.
 */
package eu.evrolor.cerebro.group;

class ResetTapCounterRunnable implements Runnable {

    final EvrolorGroupAct owner;
    ResetTapCounterRunnable(EvrolorGroupAct owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.selectedCount = 0;
    }
}
