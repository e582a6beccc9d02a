/*
 * Countdown listener that logs the remaining search time as minutes and seconds; for example, 125
 * seconds gives mins 2 and rem 5 and logs "Remaining time: 2:05".
 */
package eu.evrolor.cerebro.install.frag;

import app.aws.DeviceSearcher;

import com.evrolor.icam.util.Logger;

/* package */ class RemainingTimeListener implements DeviceSearcher.CountdownListener {
    final SetupDeviceFrag frag;

    /* package */ RemainingTimeListener(SetupDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCountdown(int seconds) {
        int mins = seconds / 60, rem = seconds % 60;
        Logger.buildLogMessage("Remaining time: " + String.format("%d:%02d", mins, rem));
    }
}
