/*
 * Acts on one search result on the UI thread.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search;

import android.view.View;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import app.device.status.ConnectionState;

import org.json.JSONException;
import org.json.JSONObject;

class SearchResultRunnable implements Runnable {
    final SearchListener listener;
    final ConnectionState state;
    final JSONObject result;
    final String ip;

    SearchResultRunnable(SearchListener listener, ConnectionState state, JSONObject result, String ip) {
        this.listener = listener;
        this.state = state;
        this.result = result;
        this.ip = ip;
    }

    @Override
    public void run() {
        switch (state) {
            case FORCE_STOPPED:
                break;
            case FOUND_DEV:
                try {
                    // The IP is put into the device info because sendSetup and syncTime read it
                    // back with optString("ip").
                    result.put("ip", ip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listener.fragment.showStatus(R.string.common_setting);
                // Resets the retry count so this device gets a full five attempts.
                listener.fragment.retryCount = 0;
                listener.fragment.sendSetup(result);
                break;
            case NOT_FOUND_DEV:
                listener.fragment.hideProgress();
                // Lets the user start a new search after nothing was found.
                listener.fragment.refreshButton.setVisibility(View.VISIBLE);
                break;
            case CREATE_SOCKET_FAILED:
                UiHelper.showError(listener.fragment.activity, R.string.live_connection_failed, true);
                break;
            default:
                // Any state not handled above crashes, so a new ConnectionState value needs its
                // own case here.
                throw new RuntimeException("Shouldn't be here");
        }

    }
}
