/*
 * Runnable that rebuilds the activity's options menu after a schedule fetch succeeds, so
 * menuVisible takes effect.
 */
package eu.evrolor.cerebro.schedule;

class MenuRefreshOnFetch implements Runnable {

    final ScheduleFetchCallback fetchCallback;

    MenuRefreshOnFetch(ScheduleFetchCallback c) {
        fetchCallback = c;
    }

    @Override public void run() {
        fetchCallback.activity.invalidateOptionsMenu();
    }

}
