/*
 * Logs the device search countdown as minutes and seconds; nothing is stored or shown.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import com.evrolor.icam.util.Logger;
import app.aws.DeviceSearcher;

class RemainingTimeListener implements DeviceSearcher.CountdownListener {
    final DirectWiFiConnectionFrag fragment;

    RemainingTimeListener(DirectWiFiConnectionFrag frag) {
        fragment = frag;
    }

    @Override
    public void onCountdown(int remSec) {
        // Splits the seconds into minutes and remainder, e.g. 125 gives 2 and 5, which the
        // zero-padded format logs as 2:05.
        int mm = remSec / 60;
        remSec %= 60;
        Logger.logDebug("Remaining time: " + String.format("%d:%02d", new Object[]{Integer.valueOf(mm), Integer.valueOf(remSec)}));
    }
}
