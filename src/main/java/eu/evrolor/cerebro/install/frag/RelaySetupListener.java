/*
 * Receives the outcome of the relay setup request for SetupDeviceFrag. A result is ignored once
 * the fragment's pending flag is set or the fragment is no longer resumed. Otherwise the UTF-8
 * body is parsed as a JSON array and handed to handleInstallResult, with an error shown if
 * decoding or parsing fails. Either way, pending is then set and finishSetup called, so only the
 * first accepted result is processed. A failure only schedules the fragment's timeoutTask on its
 * handler after 5000 ms.
 */
package eu.evrolor.cerebro.install.frag;

import app.aws.RelayClient.ResultCallback;

import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

class RelaySetupListener implements ResultCallback
{
    final SetupDeviceFrag setupFrag;

    RelaySetupListener(SetupDeviceFrag frag)
    {
        this.setupFrag = frag;
    }

    @Override
    public void onResult(int result, byte[] response)
    {
        if ((this.setupFrag.pending) || (!this.setupFrag.isResumed()))
        {
            Logger.logWarn("relaySetupDevTask setup device already success or leave fragment");
            return;
        }
        try
        {
            Logger.buildLogMessage("onRelaySetupDevListener() ret: " + result + " response: " + new String(response, "UTF-8"));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        try
        {
            JSONArray array = new JSONArray(new String(response, "UTF-8"));
            setupFrag.handleInstallResult(array);

        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            UiHelper.showError(this.setupFrag.activity, R.string.install_qr_mode_failed, true);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            UiHelper.showError(this.setupFrag.activity, R.string.install_qr_mode_failed, true);
        }
        this.setupFrag.pending = true;
        this.setupFrag.finishSetup();
    }

    @Override
    public void onFailure(int retCode)
    {
        Logger.logWarn("onRelaySetupDevListener() ret: " + DeviceStatusManager.retCodeName(retCode));
        this.setupFrag.handler.postDelayed(this.setupFrag.timeoutTask, 5000);
    }
}
