/*
 * Takes the device search outcome and moves its handling to the activity's UI thread through a
 * StatusRunnable; only the connection state is passed on, and the error text and JSON are dropped.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import org.json.JSONObject;

import app.aws.DeviceSearcher;
import app.device.status.ConnectionState;

class StatusListener implements DeviceSearcher.ResultCallback {
    final DirectWiFiConnectionFrag fragment;

    StatusListener(DirectWiFiConnectionFrag frag) {
        fragment = frag;
    }

    @Override
    public void onResult(ConnectionState status, String error, JSONObject retJson) {
        fragment.activity.runOnUiThread(new StatusRunnable(this, status));
    }
}
