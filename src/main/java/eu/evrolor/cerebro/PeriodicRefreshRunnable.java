/*
 * Polling loop that checks grants whenever a network is available and then posts itself again on
 * the activity handler after refreshInterval.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.NetworkUtils;

class PeriodicRefreshRunnable implements Runnable {
    final MainMenuActivity activity;

    PeriodicRefreshRunnable(MainMenuActivity activity) {
        this.activity = activity;
    } 
    
    public void run() {
        // This return is the only exit, so a finishing activity stops the loop.
        if(this.activity.isFinishing()) {
            return;
        } 

        if(NetworkUtils.isNetworkAvailable(this.activity.appContext)) {
            this.activity.checkMultiGrant();
        }
        this.activity.handler.postDelayed(this, this.activity.refreshInterval);
    } 
}
