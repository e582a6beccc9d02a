/*
 * Refreshes the pager adapter, then clears refreshPending to mark that the queued refresh has been
 * carried out.
 */
package eu.evrolor.cerebro.alert;

class PagerRefreshRunnable implements Runnable {

    final FullAlertPagerActivity activity;

    PagerRefreshRunnable(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.pagerAdapter.refresh();
        this.activity.refreshPending = false;
    }
}
