/*
 * Loads more pages for the pager activity reached through the page watcher, but only if the
 * activity's autoLoad flag is still true when this runs.
 */
package eu.evrolor.cerebro.alert;

class AutoLoadRunnable implements Runnable {

    final FullAlertPagerActivity.PageWatcher holder;

    AutoLoadRunnable(FullAlertPagerActivity.PageWatcher holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (this.holder.activity.autoLoad) {
            this.holder.activity.loadMore();
        }
    }
}
