package eu.evrolor.cerebro.alert;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.View;

/**
 * Hides the phone alarm panel when the timer runs out. Ticks are ignored.
 */
class PhoneAlarmTimer extends CountDownTimer {
    final FullAlertPagerActivity activity;

    PhoneAlarmTimer(FullAlertPagerActivity a, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = a;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Do nothing.
    }

    @Override
    public void onFinish() {
        Configuration configuration = activity.getResources().getConfiguration();
        // Portrait is left untouched. The panel is toggled only in landscape and only while
        // visible, so a hidden panel is never shown again here.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // If phone alarm panel is invisible, do not handle visibility animation.
            if (activity.mLayoutPhoneAlarm.getVisibility() == View.VISIBLE) {
                /** Make phone alarm panel gone when the timer finishes */
                activity.togglePanel(activity.mLayoutPhoneAlarm);
            }
        }
    }
}
