/*
 * Countdown listener for the device search; it only logs the time remaining.
 */
package eu.evrolor.cerebro.wifichange;

import app.aws.DeviceSearcher;

class LeaveTimeCallback implements DeviceSearcher.CountdownListener {
    final WifiChangeSetupDevFrag owner;

    LeaveTimeCallback(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onCountdown(int secondsLeft) {
        // Seconds are split into minutes and zero-padded seconds, so 125 logs as 2:05 and 59 as
        // 0:59.
        com.evrolor.icam.util.Logger.buildLogMessage("Leave time: " + String.format("%d:%02d", new Object[]{Integer.valueOf(secondsLeft / 60), Integer.valueOf(secondsLeft % 60)}));
    }
}
