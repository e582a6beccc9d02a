/*
 * HTTP response handler for one device's setup request. On success it goes on to send the AP
 * settings and stores the fragment's time zone on the camera; on failure it asks the fragment to
 * retry in mode 2.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import com.evrolor.icam.util.CameraStore;

class DirectWiFiSetupCallback extends com.loopj.android.http.TextHttpResponseHandler {

    final DirectWiFiConnectionFrag frag;

    final String devId;

    DirectWiFiSetupCallback(DirectWiFiConnectionFrag frag, String devId) {
        this.frag = frag;
        this.devId = devId;
    }

    @Override
    public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String response, Throwable throwable) {
        throwable.printStackTrace();
        frag.retryWithMode(2, devId);
    }

    @Override
    public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, String response) {
        frag.sendApSettings(this.devId);
        // The camera is looked up by the fragment's deviceUuid, which RelaySetupJsonCallback sets
        // when it registers the device.
        CameraStore.getInstance().getCamera(this.frag.deviceUuid).setTimezone(this.frag.timeZoneId);
    }
}
