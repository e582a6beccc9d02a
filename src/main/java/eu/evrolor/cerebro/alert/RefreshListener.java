/*
 * Starts a pull-to-refresh of the alert list: it locks orientation, replaces the alert cache with
 * an empty PushStatusMap, disables the list and resets the session.
 */
package eu.evrolor.cerebro.alert;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrolor.icam.util.PushUtils;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AlertActivity activity;

    RefreshListener(AlertActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onRefresh() {
        // Stays locked until AlertDataRefreshRunnable or AlertDoneRunnable sets
        // SCREEN_ORIENTATION_USER, so rotation cannot interrupt the reload.
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        this.activity.alertCache = new PushUtils.PushStatusMap();
        this.activity.alertList.setEnabled(false);
        this.activity.resetSession();
    }
}
