/*
 * Puts the pager activity's loader into its loading state by calling setLoading(true) on it when
 * run.
 */
package eu.evrolor.cerebro.alert;

class AlertPagerRunnable implements Runnable {

    final FullAlertPagerActivity activity;

    AlertPagerRunnable(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.loader.setLoading(true);
    }
}
