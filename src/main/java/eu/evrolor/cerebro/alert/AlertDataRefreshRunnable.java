/*
 * Restores the alert list after a load ends: it shows the list, hides the loading bar, redraws the
 * adapter, re-enables the list and pull-to-refresh, unlocks orientation and clears the loading
 * flag.
 */
package eu.evrolor.cerebro.alert;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.evrolor.icam.util.CameraStore;

import eu.evrolor.cerebro.prefs.SettingsStore;

class AlertDataRefreshRunnable implements Runnable {

    final AlertActivity activity;

    AlertDataRefreshRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.alertList.setVisibility(View.VISIBLE);
        this.activity.loadingBar.setVisibility(View.GONE);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.alertList.setEnabled(true);
        this.activity.refreshLayout.setEnabled(true);
        // isRefreshing is read before setRefreshing(false) below, so the badge for the current
        // camera is reset only when the load came from a pull-to-refresh; swapping the two would
        // never reset it.
        if (this.activity.refreshLayout.isRefreshing()) {
            SettingsStore.getInstance(this.activity).setBadgeNumber(CameraStore.getInstance().getCurrentCamera(), 0);
        }
        this.activity.refreshLayout.setRefreshing(false);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        // Cleared last; AlertLoadRunnable starts a new fetch only while this flag is false.
        this.activity.loading = false;
    }
}
