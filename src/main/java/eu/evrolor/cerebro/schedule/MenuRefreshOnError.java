/*
 * Runnable that rebuilds the activity's options menu after a schedule load fails, so the new
 * menuVisible value takes effect.
 */
package eu.evrolor.cerebro.schedule;

class MenuRefreshOnError implements Runnable {

    final ScheduleLoadCallback activity;

    MenuRefreshOnError(ScheduleLoadCallback a) {
        activity = a;
    }

    @Override public void run() {
        activity.activity.invalidateOptionsMenu();
    }
}
