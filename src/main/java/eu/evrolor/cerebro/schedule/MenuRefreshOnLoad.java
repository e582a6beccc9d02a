/*
 * Runnable that rebuilds the activity's options menu after a schedule load succeeds, so
 * menuVisible takes effect.
 */
package eu.evrolor.cerebro.schedule;

class MenuRefreshOnLoad implements Runnable {

    final ScheduleLoadCallback callback;

    MenuRefreshOnLoad(ScheduleLoadCallback c) {
        callback = c;
    }

    @Override public void run() {
        callback.activity.invalidateOptionsMenu();
    }
}
