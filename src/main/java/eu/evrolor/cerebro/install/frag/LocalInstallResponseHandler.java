/*
 * Handles the reply to a local install request. A failure retries with code 2. A success either
 * finishes setup or, in AP mode without Ethernet, sends the AP configuration.
 */
package eu.evrolor.cerebro.install.frag;

import android.util.Log;

import com.evrolor.icam.util.CameraStore;

class LocalInstallResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

    final SetupDeviceFrag setupFrag;
    final String deviceKey;

    LocalInstallResponseHandler(SetupDeviceFrag setupFrag, String deviceKey) {
        this.setupFrag = setupFrag;
        this.deviceKey = deviceKey;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody, Throwable error) {
        error.printStackTrace();
        setupFrag.scheduleRetry(2, deviceKey);
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseBody) {
        // Setup finishes here unless the fragment is in AP mode over Wi-Fi; Ethernet mode finishes
        // even in AP mode.
        if (!setupFrag.apMode || setupFrag.ethernetMode) {
            setupFrag.pending = true;
            Log.i(SetupDeviceFrag.getLogTag(), "Install device from local successfully");
            setupFrag.finishSetup();
        } else {
            // The AP config is sent before the timezone is saved, and getCamera(accountId) must
            // find the camera stored during setup.
            setupFrag.sendApConfig(deviceKey);
            // Save the timezone
            CameraStore.CameraSettings camera = CameraStore.getInstance().getCamera(setupFrag.accountId);
            camera.setTimezone(setupFrag.zoneId);
        }
    }
}
