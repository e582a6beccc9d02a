/*
 * Countdown that logs a suspending message on every countDownInterval tick and finishes the
 * activity once millisInFuture has elapsed.
 */
package eu.evrolor.cerebro.multilive;

import android.os.CountDownTimer;

import com.evrolor.icam.util.Logger;

class SuspendCountDownTimer extends CountDownTimer
{
    final MultiRTCLiveActivity activity;

    SuspendCountDownTimer(MultiRTCLiveActivity activity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }

    @Override
    public void onFinish()
    {
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        Logger.buildLogMessage("WebRtc Live is suspending...");
    }
};
