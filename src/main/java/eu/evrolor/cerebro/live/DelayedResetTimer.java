/*
 * A countdown timer that ignores its ticks and, when it expires, asks the owning WebRTCActivity to
 * query the timeline again; the first constructor argument sets the delay in milliseconds.
 */
package eu.evrolor.cerebro.live;

import android.os.CountDownTimer;

class DelayedResetTimer
        extends CountDownTimer {
    final WebRTCActivity activity;

    DelayedResetTimer(WebRTCActivity paramWebRTCActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        activity = paramWebRTCActivity;
    }

    @Override
    public void onFinish() {
        this.activity.queryTimeline();
    }

    @Override
    public void onTick(long paramLong) {
    }
}
