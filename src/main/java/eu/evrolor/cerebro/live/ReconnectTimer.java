/*
 * A connection watchdog. When the countdown ends, it checks the activity's peerConnected flag; if
 * that flag is still false, it logs a timeout, shows a timeout message, marks the RTC view
 * disconnected, cancels notifications and calls reconnect.
 */
package eu.evrolor.cerebro.live;

import android.os.CountDownTimer;
import android.util.Log;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class ReconnectTimer
        extends CountDownTimer {
    final WebRTCActivity activity;

    ReconnectTimer(WebRTCActivity paramWebRTCActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        activity = paramWebRTCActivity;
    }

    @Override
    public void onFinish() {
        // If the peer connected before expiry, the timer does nothing.
        if (!this.activity.peerConnected) {
            Log.w(WebRTCActivity.TAG, "WebRTC connection timeout. Reconnect it.");
            UiHelper.showMessageRes(this.activity, R.string.live_connection_timeout);
            this.activity.mRtcView.setConnected(false);
            this.activity.cancelNotifications();
            this.activity.reconnect();
        }
    }

    @Override
    public void onTick(long paramLong) {
    }
}
