/*
 * Starts one alert list fetch for the activity's cloud session, using the loading flag as a guard
 * so a run while a fetch is pending does nothing; AlertDataRefreshRunnable and AlertDoneRunnable
 * clear it.
 */
package eu.evrolor.cerebro.alert;

import app.auth.s3.AlertListTask;

class AlertLoadRunnable implements Runnable {

    final AlertActivity activity;

    AlertLoadRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!this.activity.loading) {
            this.activity.loading = true;
            AlertListTask task = new AlertListTask(this.activity.cloudSession, false, this.activity.new LoadAlertsCallback());
            task.execute();
        }
    }
}
