/*
 * Handles the device's reply to the access point list. A failure re-sends that step through
 * retryWithMode(3, mac). On success it moves the phone from the hotspot back to the home network
 * and starts polling the relay server.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import android.net.wifi.WifiConfiguration;
import android.util.Log;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.NetworkUtils;

import java.util.List;

final class LocalInstallHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final DirectWiFiConnectionFrag fragment;
    final String mac;

    LocalInstallHandler(DirectWiFiConnectionFrag frag, String mac) {
        fragment = frag;
        this.mac = mac;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers,
                  String responseString, Throwable throwable) {
        throwable.printStackTrace();
        fragment.retryWithMode(3, mac);
    }

    @Override
    public void onSuccess(int statusCode,
                  cz.msebera.android.httpclient.Header[] headers, String responseString) {

        // Reset connection to other network
        String currSSID = String.format("\"%s\"", NetworkUtils
                .getSsid(fragment.context));
        String targetSID = String.format("\"%s\"",
                fragment.homeSsid);

        if (currSSID.length() > 0) {
            List<WifiConfiguration> configList = fragment.wifiManager
                    .getConfiguredNetworks();

            int currNetId = -1;
            int targetNetId = -1;
            for (WifiConfiguration config : configList) {
                if (config.SSID != null && config.SSID.equals(currSSID)) {
                    currNetId = config.networkId;
                }
                if (config.SSID != null
                        && config.SSID.equals(targetSID)) {
                    targetNetId = config.networkId;
                }
            }

            // Removes the saved entry of the current network, which is the device hotspot at this
            // point.
            if (currNetId >= 0) {
                fragment.wifiManager.removeNetwork(currNetId);
            }

            // The home network is enabled only when it is saved and differs from the entry just
            // removed.
            if (targetNetId >= 0 && targetNetId != currNetId) {
                fragment.wifiManager.enableNetwork(targetNetId, true);
            }

            fragment.wifiManager.setWifiEnabled(true);
        }

        // Marks local install done before relay polling starts for the deviceUuid entry.
        fragment.localInstallDone = true;

        Log.i(DirectWiFiConnectionFrag.TAG,
                "Install device from local successfully");
        fragment.retryDeviceInstall(CameraStore
                .getInstance()
                .getCamera(
                        fragment.deviceUuid));
    }
}
