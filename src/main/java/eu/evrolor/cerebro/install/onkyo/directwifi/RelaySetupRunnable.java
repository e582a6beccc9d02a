/*
 * Starts the relay-side setup for the direct Wi-Fi fragment, passing its token, home SSID, time
 * zone data and WPS listener, but only while local install is unfinished and the fragment is
 * resumed.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import com.evrolor.icam.util.Logger;

class RelaySetupRunnable implements Runnable {
    final DirectWiFiConnectionFrag fragment;

    RelaySetupRunnable(DirectWiFiConnectionFrag frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        if (!fragment.localInstallDone && fragment.isResumed()) {
            fragment.relayClient.setupDevice(fragment.localInstallToken, fragment.homeSsid, fragment.zoneOffsetMinutes, fragment.timeZoneId, fragment.wpsListener);
            return;
        }
        Logger.logWarn("relaySetupDevTask setup device already success or leave fragment");
    }
}
