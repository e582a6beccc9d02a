package eu.evrolor.cerebro.multilive;

import android.os.CountDownTimer;

/** A camera did not answer the recording list in time: ask again. */
class PlaybackCountDownTimer extends CountDownTimer {
    final RtcVideoFragV2 fragment;

    PlaybackCountDownTimer(RtcVideoFragV2 fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        fragment.queryTimeline();
    }
}
