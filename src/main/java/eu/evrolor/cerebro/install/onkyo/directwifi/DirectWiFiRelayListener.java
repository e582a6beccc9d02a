/*
 * Handles the relay client's reply to a device setup request for DirectWiFiConnectionFrag. A reply
 * is dropped once the local install is done or while the fragment is not resumed. Otherwise the
 * bytes are decoded as a UTF-8 JSON array for handleRelayDevices, and the fragment is marked done
 * and moved to the WPS next step even when parsing fails, after an error is shown. A failure posts
 * the fragment's pendingTask again after 5000 ms, so polling goes on.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import app.aws.RelayClient;

import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

class DirectWiFiRelayListener implements RelayClient.ResultCallback {

    final DirectWiFiConnectionFrag frag;

    DirectWiFiRelayListener(DirectWiFiConnectionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onResult(int ret, byte[] response) {
        // This guard keeps a late or repeated relay reply from running the next-step transition
        // twice.
        if (this.frag.localInstallDone || !this.frag.isResumed()) {
            Logger.logWarn("relaySetupDevTask setup device already success or leave fragment");
            return;
        }
        try {
            Logger.buildLogMessage("onRelaySetupDevListener() ret: " + ret + " response: " + new String(response, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONArray deviceArray = new JSONArray(new String(response, "UTF-8"));
            this.frag.handleRelayDevices(deviceArray);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            UiHelper.showError(this.frag.activity, R.string.install_qr_mode_failed, true);
        } catch (JSONException e2) {
            e2.printStackTrace();
            UiHelper.showError(this.frag.activity, R.string.install_qr_mode_failed, true);
        }
        // Set before goToWpsNextStep, so any later reply returns at the guard above.
        this.frag.localInstallDone = true;
        this.frag.goToWpsNextStep();
    }

    @Override
    public void onFailure(int ret) {
        Logger.logWarn("onRelaySetupDevListener() ret: " + DeviceStatusManager.retCodeName(ret));
        // Retries come every 5000 ms through mainHandler, and this listener sets no cap on their
        // number.
        this.frag.mainHandler.postDelayed(this.frag.pendingTask, 5000);
    }
}
