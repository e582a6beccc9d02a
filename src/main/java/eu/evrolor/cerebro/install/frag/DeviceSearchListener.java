/*
 * Receives each DeviceSearcher result and hands it to the UI thread as a DeviceFoundRunnable,
 * which reaches the fragment through this listener's frag field.
 */
package eu.evrolor.cerebro.install.frag;

import app.aws.DeviceSearcher;
import app.device.status.ConnectionState;

import org.json.JSONObject;

class DeviceSearchListener implements DeviceSearcher.ResultCallback {
    final SetupIcamhdFrag frag;

    DeviceSearchListener(SetupIcamhdFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onResult(ConnectionState result, String ip, JSONObject deviceInfo) {
        Runnable runnable = new DeviceFoundRunnable(this, result, deviceInfo, ip);
        frag.activity.runOnUiThread(runnable);
    }
}
