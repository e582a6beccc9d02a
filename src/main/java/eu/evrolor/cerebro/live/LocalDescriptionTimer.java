/*
 * A countdown timer that, when it expires, copies the peer connection's current local description
 * into the activity and sends it, as it stands at that moment, through sendLocalDescription.
 */
package eu.evrolor.cerebro.live;

import android.os.CountDownTimer;

class LocalDescriptionTimer
        extends CountDownTimer {
    final WebRTCActivity activity;

    LocalDescriptionTimer(WebRTCActivity paramWebRTCActivity, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        activity = paramWebRTCActivity;
    }

    @Override
    public void onFinish() {
        this.activity.localDescription = this.activity.peerConnection.getLocalDescription();
        this.activity.sendLocalDescription();
        cancel();
    }

    @Override
    public void onTick(long paramLong) {
    }
}
