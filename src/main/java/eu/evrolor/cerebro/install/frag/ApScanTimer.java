/*
 * Drives a scan for a fixed time: each tick starts a new thread that sends a ping, and finishing
 * clears scanning, which ends ApScanRunnable's loop.
 */
package eu.evrolor.cerebro.install.frag;

import android.os.CountDownTimer;

class ApScanTimer extends CountDownTimer {

    final ApListFrag frag;

    ApScanTimer(ApListFrag frag, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.frag = frag;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        new Thread(new PingRunnable(this)).start();
    }

    @Override
    public void onFinish() {
        frag.scanning = false;
    }
}
