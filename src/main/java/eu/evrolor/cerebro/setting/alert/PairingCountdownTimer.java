/*
 * Countdown for pairing. Each tick passes the remaining milliseconds to a
 * CountdownProgressRunnable on the UI thread, which updates the bar. onFinish does nothing.
 */
package eu.evrolor.cerebro.setting.alert;

import android.os.CountDownTimer;

class PairingCountdownTimer extends CountDownTimer {

    final ControllerPairingActivity activity;

    PairingCountdownTimer(ControllerPairingActivity controllerpairingactivity, long l, long l1) {
        super(l, l1);
        activity = controllerpairingactivity;
    }

    public void onFinish() {
    }

    public void onTick(long l) {
        activity.activity.runOnUiThread(new CountdownProgressRunnable(this, l));
    }
}
