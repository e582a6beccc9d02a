/*
 * A countdown timer that does its work only when it expires: it tells the user the live connection
 * was lost, marks the RTC view disconnected, cancels notifications and asks the activity to
 * reconnect.
 */
package eu.evrolor.cerebro.live;

import android.os.CountDownTimer;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class ConnectionLostTimer
        extends CountDownTimer {
    final WebRTCActivity activity;

    ConnectionLostTimer(WebRTCActivity paramWebRTCActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        activity = paramWebRTCActivity;
    }

    @Override
    public void onFinish() {
        UiHelper.showMessageRes(this.activity, R.string.live_connection_lost);
        this.activity.mRtcView.setConnected(false);
        this.activity.cancelNotifications();
        this.activity.reconnect();
    }

    /**
     * Ticks between start and expiry are ignored.
     */
    @Override
    public void onTick(long paramLong) {
    }
}
