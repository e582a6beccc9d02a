/*
 * A countdown timer that ignores its ticks and, when it expires, first cancels the activity's
 * notifications and then finishes the WebRTCActivity.
 */
package eu.evrolor.cerebro.live;

import android.os.CountDownTimer;

class FinishActivityTimer
        extends CountDownTimer {
    final WebRTCActivity activity;

    FinishActivityTimer(WebRTCActivity paramWebRTCActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        activity = paramWebRTCActivity;
    }

    @Override
    public void onFinish() {
        this.activity.cancelNotifications();
        this.activity.finish();
    }

    @Override
    public void onTick(long paramLong) {
    }
}
