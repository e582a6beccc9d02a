/*
 * Forwards each search result state to the UI thread as a ConnectErrorRunnable; the device type
 * and device info arguments are not used.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import org.json.JSONObject;

import app.aws.DeviceSearcher;
import app.device.status.ConnectionState;

class ConnectionCallback implements DeviceSearcher.ResultCallback {
    final EthernetConnectionFrag fragment;

    ConnectionCallback(EthernetConnectionFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ConnectionState connectionStatus, String deviceType, JSONObject deviceInfo) {
        fragment.activity.runOnUiThread(new ConnectErrorRunnable(this, connectionStatus));
    }
}
