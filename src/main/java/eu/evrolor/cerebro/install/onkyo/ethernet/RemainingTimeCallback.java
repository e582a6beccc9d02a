/*
 * Logs the search countdown as minutes and two-digit seconds, so 125 seconds becomes 2:05. Nothing
 * on screen changes.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import app.aws.DeviceSearcher;

import com.evrolor.icam.util.Logger;

class RemainingTimeCallback implements DeviceSearcher.CountdownListener {
    final EthernetConnectionFrag fragment;

    RemainingTimeCallback(EthernetConnectionFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountdown(int remainingSeconds) {
        Object[] countdownTime = new Object[2];
        countdownTime[0] = Integer.valueOf(remainingSeconds / 60);
        countdownTime[1] = Integer.valueOf(remainingSeconds % 60);
        Logger.logDebug("Remaining time: " + String.format("%d:%02d", countdownTime));
    }
}
