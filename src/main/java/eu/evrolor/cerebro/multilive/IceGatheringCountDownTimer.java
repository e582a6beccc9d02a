package eu.evrolor.cerebro.multilive;

import android.os.CountDownTimer;

/** ICE gathering took too long: the offer goes with the candidates gathered so far. */
class IceGatheringCountDownTimer extends CountDownTimer {
    final RtcVideoFragV2 fragment;

    IceGatheringCountDownTimer(RtcVideoFragV2 fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.localDescription = fragment.peerConnection.getLocalDescription();
        fragment.sendLocalDescription();
    }
}
