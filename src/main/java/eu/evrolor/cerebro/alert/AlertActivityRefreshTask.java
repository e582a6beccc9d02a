/*
 * Runnable that, when run, asks the activity held by the given refresh callback to process its
 * pending URLs.
 */
package eu.evrolor.cerebro.alert;

class AlertActivityRefreshTask implements Runnable {
    final AlertActivity.RefreshAlertsCallback callback;

    AlertActivityRefreshTask(AlertActivity.RefreshAlertsCallback refreshAlertsCallback) {
        callback = refreshAlertsCallback;
    }

    @Override
    public void run() {
        callback.activity.processPendingUrls();
    }

}
