/*
 * After the device accepts its settings, moves the phone off the current Wi-Fi network and back to
 * the network chosen for setup, then finishes setup. A failed request retries with code 3.
 */
package eu.evrolor.cerebro.install.frag;

import android.net.wifi.WifiConfiguration;
import android.util.Log;

import com.evrolor.icam.util.NetworkUtils;

import java.util.List;

class WifiRestoreResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

    final SetupDeviceFrag setupFrag;
    final String deviceKey;

    WifiRestoreResponseHandler(SetupDeviceFrag setupFrag, String deviceKey) {
        this.setupFrag = setupFrag;
        this.deviceKey = deviceKey;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody, Throwable error) {
        error.printStackTrace();
        setupFrag.scheduleRetry(3, deviceKey);
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody) {
        // WifiConfiguration stores SSIDs inside double quotes, so both names are quoted before
        // comparing.
        final String currentSsid = String.format("\"%s\"", NetworkUtils.getSsid(setupFrag.context));
        final String selectedSsid = String.format("\"%s\"", setupFrag.ssid);
        if (currentSsid.length() > 0) {
            int currentPos = -1;
            int selectedPos = -1;
            List<WifiConfiguration> networks = setupFrag.wifiManager.getConfiguredNetworks();
            // Looks up the saved network ids for the current and the selected SSID; -1 means the
            // network is not saved.
            for (WifiConfiguration config : networks) {
                if (config.SSID != null && config.SSID.equals(currentSsid)) {
                    currentPos = config.networkId;
                }
                if (config.SSID != null && config.SSID.equals(selectedSsid)) {
                    selectedPos = config.networkId;
                }
            }
            if (currentPos >= 0) {
                // The current network's saved entry is removed: with current id 5 and selected id
                // 2, network 5 is removed and then 2 is enabled.
                setupFrag.wifiManager.removeNetwork(currentPos);
            }
            if (selectedPos >= 0 && selectedPos != currentPos) {
                // enableNetwork with true also turns off the other saved networks; it is skipped
                // when both SSIDs match the same id, which has just been removed.
                setupFrag.wifiManager.enableNetwork(selectedPos, true);
            }

            setupFrag.wifiManager.setWifiEnabled(true);
        }
        setupFrag.pending = true;
        Log.i(SetupDeviceFrag.getLogTag(), "Install device from local successfully");
        setupFrag.finishSetup();
    }

}
