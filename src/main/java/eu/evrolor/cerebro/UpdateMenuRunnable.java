/*
 * Updates a menu entry on the activity for the device id held by the listener.
 */
package eu.evrolor.cerebro;

class UpdateMenuRunnable implements Runnable {

    final ViewerOptionListener holder;
    final int position;

    UpdateMenuRunnable(ViewerOptionListener holder, int position){
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {

        // savedPosition is read when this runs, not when it is built, so any newer value set in
        // the meantime is used.
        holder.owner.activity.updateMenuAt(holder.deviceId, position, holder.owner.activity.savedPosition);
    }
}
