package eu.evrolor.cerebro.multilive;

import android.os.CountDownTimer;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

/** The connection to a camera was lost and did not come back: connect again. */
class ConnectCountDownTimer extends CountDownTimer {
    final RtcVideoFragV2 fragment;

    ConnectCountDownTimer(RtcVideoFragV2 fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        UiHelper.showToastRes(fragment.getActivity(), R.string.live_connection_lost);
        fragment.restartCall();
    }
}
