/*
 * Forces a fresh alert load: it hides the list behind the visible loading bar, removes the stored
 * session for the activity's device, and then calls loadAlerts on the activity.
 */
package eu.evrolor.cerebro.alert;

import android.view.View;

import app.auth.s3.SessionManager;

class AlertRefreshRunnable implements Runnable {

    final AlertActivity activity;

    AlertRefreshRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.alertList.setVisibility(View.INVISIBLE);
        this.activity.loadingBar.setVisibility(View.VISIBLE);
        SessionManager.getInstance().removeSession(this.activity.deviceId);
        this.activity.loadAlerts();
    }
}
