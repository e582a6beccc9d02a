/*
 * Posted after a successful group delete: it refreshes the group items first, then resets the
 * screen for a new group.
 */
package eu.evrolor.cerebro.group;

class ReloadGroupRunnable implements Runnable {
    final DeleteGroupCallback owner;

    ReloadGroupRunnable(DeleteGroupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshGroupItems();
        owner.owner.resetForNewGroup();
    }
}
