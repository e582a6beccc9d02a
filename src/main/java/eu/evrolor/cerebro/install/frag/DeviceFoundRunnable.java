/*
 * Applies a device-search result on the UI thread. A found device gets its IP added and its setup
 * configuration sent, a miss brings up the refresh button, and a socket failure shows an error.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import eu.evrolor.cerebro.R;

import com.evrolor.icam.util.UiHelper;

import app.device.status.ConnectionState;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceFoundRunnable implements Runnable {

    final ConnectionState result;
    final JSONObject deviceInfo;
    final String ip;
    final DeviceSearchListener listener;

    DeviceFoundRunnable(DeviceSearchListener listener, ConnectionState result, JSONObject deviceInfo, String ip) {
        this.listener = listener;
        this.result = result;
        this.deviceInfo = deviceInfo;
        this.ip = ip;
    }

    @Override
    public void run() {
        switch (result) {
            case FOUND_DEV:
                try {
                    // If adding the IP fails, the error is only printed and setup goes ahead
                    // without it.
                    deviceInfo.put("ip", ip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.frag.showMessage(R.string.common_setting);
                // attemptCount is reset before the setup config is sent, so counting starts over
                // for this device.
                listener.frag.attemptCount = 0;
                listener.frag.sendSetupCfg(deviceInfo);
                break;
            case NOT_FOUND_DEV:
                listener.frag.hideProgress();
                listener.frag.mRefreshBtn.setVisibility(View.VISIBLE);
                break;
            case CREATE_SOCKET_FAILED:
                UiHelper.showError(listener.frag.activity, R.string.live_connection_failed, true);
                break;
            case FORCE_STOPPED:
                // A forced stop needs no change to the UI.
                break;
            default:
                // Any ConnectionState not listed above ends in this exception on the UI thread.
                throw new RuntimeException("Shouldn't be here");
        }
    }
}
