/*
 * Stores the devices found by a broadcast search on the fragment. It then has the fragment check
 * them, unless local install is already done or the fragment is no longer resumed.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import com.evrolor.icam.util.Logger;
import app.aws.DeviceSearcher;

class VerifyBroadcastListener implements DeviceSearcher.DevicesCallback {
    final DirectWiFiConnectionFrag fragment;

    VerifyBroadcastListener(DirectWiFiConnectionFrag frag) {
        fragment = frag;
    }

    @Override
    public void onDevicesFound(LinkedHashMap<String, JSONObject> devices) {
        // The map is stored even when the check is skipped, so the fragment keeps the latest
        // search result.
        fragment.deviceInfoByMac = devices;
        if (!fragment.localInstallDone && fragment.isResumed()) {
            fragment.checkDiscoveredDevices();
            return;
        }
        Logger.logWarn("verifyBroadcastMsg() Device is already installed success.");
    }
}
