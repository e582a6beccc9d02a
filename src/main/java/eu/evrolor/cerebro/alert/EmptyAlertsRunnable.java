package eu.evrolor.cerebro.alert;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

/**
 * The camera has no alerts: says so and closes the list.
 */
class EmptyAlertsRunnable implements Runnable {

    final AlertActivity activity;

    EmptyAlertsRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingBar.setVisibility(View.GONE);
        UiHelper.showMessageRes(activity, R.string.alert_empty_msg);
        activity.finish();
    }
}
