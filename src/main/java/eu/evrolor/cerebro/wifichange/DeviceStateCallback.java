/*
 * Receives device-search results and moves handling onto the owner activity's UI thread as a
 * DeviceStateRunnable. Only the connection state is passed on; the device token and link data are
 * dropped.
 */
package eu.evrolor.cerebro.wifichange;

import app.aws.DeviceSearcher;
import app.device.status.ConnectionState;

import org.json.JSONObject;

class DeviceStateCallback implements DeviceSearcher.ResultCallback {
    final WifiChangeSetupDevFrag owner;

    DeviceStateCallback(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ConnectionState state, String deviceToken, JSONObject amLinkData) {
        this.owner.activity.runOnUiThread(new DeviceStateRunnable(this, state));
    }
}
