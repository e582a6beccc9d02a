/*
 * Handles the reply to the relay setup request sent by RelaySetupRunnable. A response is decoded
 * as UTF-8 and parsed as a JSON array, then stored through handleSetupResult, after which setup
 * counts as done and the fragment moves on. A failure queues another attempt on the fragment's
 * handler five seconds later.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import app.aws.RelayClient;

import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

class RelaySetupListener implements RelayClient.ResultCallback {
    final EthernetConnectionFrag fragment;

    RelaySetupListener(EthernetConnectionFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int retCode, byte[] response) {
        // Replies that arrive after setup is done or after the fragment has left are dropped.
        if (fragment.setupDone || !fragment.isResumed()) {
            Logger.logWarn("relaySetupDevTask setup device already success or leave fragment");
            return;
        }
        // The response carries the device password, so only the return code is logged
        Logger.logDebug("onRelaySetupDevListener() ret: " + retCode);
        try {
            fragment.handleSetupResult(new JSONArray(new String(response, "UTF-8")));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            UiHelper.showError(fragment.activity, R.string.install_qr_mode_failed, true);
        } catch (JSONException e22) {
            e22.printStackTrace();
            UiHelper.showError(fragment.activity, R.string.install_qr_mode_failed, true);
        }
        // Reached even when decoding or parsing failed, so an error is shown but the flow still
        // advances to the welcome page.
        fragment.setupDone = true;
        fragment.goToNextPage();
    }

    @Override
    public void onFailure(int retCode) {
        Logger.logWarn("onRelaySetupDevListener() ret: " + DeviceStatusManager.retCodeName(retCode));
        // onPause clears this handler, so a queued retry does not survive leaving the fragment.
        fragment.handler.postDelayed(fragment.relayRetryTask, 5000);
    }
}
