/*
 * Ends an authorization wait that no broadcast answered in time. Created by AuthApiDialog and
 * started by AuthApiCallback, it shows "Time out" and unregisters the pending receiver when it
 * finishes.
 */
package eu.evrolor.cerebro.setting.misc;

import android.os.CountDownTimer;

import com.evrolor.icam.util.Logger;

class AuthTimeoutTimer extends CountDownTimer {

    final AuthApiDialog owner;

    AuthTimeoutTimer(AuthApiDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.showResult("Time out");

        // Without this, the receiver would stay registered after the timeout and could still open
        // a permission list.
        if (owner.receiver != null) {
            owner.activity.unregisterReceiver(owner.receiver);
            owner.receiver = null;
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Logs the whole seconds left. For example, 299500 ms logs 299.
        Logger.logDebug("AuthAPICountTimer:" + millisUntilFinished / 1000L);
    }
}
