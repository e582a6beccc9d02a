/*
 * Counts down the binding deadline for the pairing activity. Ticks are ignored. On finish it hides
 * the progress dialog and ends pairing with a timeout error, unless a finish method cancelled the
 * timer first.
 */
package eu.evrolor.cerebro.actions;

import android.os.CountDownTimer;

class BindTimeoutTimer extends CountDownTimer {
    final DeviceClickListener outer;

    BindTimeoutTimer(DeviceClickListener a, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        outer = a;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Do nothing.
    }

    @Override
    public void onFinish() {
        outer.device.hideProgress();
        outer.device.finishWithError(PAIR_DEVICE.PairError.BINDING_TIMEOUT);
    }
}
