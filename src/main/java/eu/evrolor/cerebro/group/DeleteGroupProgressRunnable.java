/*
 * Posted by DeleteGroupCallback.onFinish to run on the UI thread; it unchecks the master box and
 * decrements the owner's loading count.
 */
package eu.evrolor.cerebro.group;

class DeleteGroupProgressRunnable implements Runnable {
    final DeleteGroupCallback owner;

    DeleteGroupProgressRunnable(DeleteGroupCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.triggerMasterBox(false);
        owner.owner.decrementLoading();
    }
}
