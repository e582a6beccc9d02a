package eu.evrolor.cerebro.multilive;

import android.os.CountDownTimer;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

/** A camera's live view did not start in time: connect again. */
class QueryCountDownTimer extends CountDownTimer {
    final RtcVideoFragV2 fragment;

    QueryCountDownTimer(RtcVideoFragV2 fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (fragment.playerState != RtcVideoFragV2.PlayerState.PLAYING) {
            UiHelper.showToastRes(fragment.getActivity(), R.string.live_connection_timeout);
            fragment.restartCall();
        }
    }
}
