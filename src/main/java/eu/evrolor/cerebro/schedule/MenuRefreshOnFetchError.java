/*
 * Runnable that rebuilds the activity's options menu after a schedule fetch fails, so the hidden
 * menuVisible state takes effect.
 */
package eu.evrolor.cerebro.schedule;

class MenuRefreshOnFetchError implements Runnable {

    final ScheduleFetchCallback fetchCallback;

    MenuRefreshOnFetchError(ScheduleFetchCallback c) {
        fetchCallback = c;
    }

    @Override public void run() {
        fetchCallback.activity.invalidateOptionsMenu();
    }

}
