/*
 * A relay result callback for a request to enable auto tracking. It logs the outcome and posts an
 * AutoTrackEnableResultEvent with FAIL or SUCCESS through MainThreadProvider, and it never reads
 * the result code or payload.
 */
package eu.evrolor.cerebro.live;

import app.aws.RelayClient;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.SettingActivity;
import app.mainthread.MainThreadProvider;

class EnableAutoTrackCallback
        implements RelayClient.ResultCallback {
    final LiveFragment owner;

    EnableAutoTrackCallback(LiveFragment paramLiveFragment) {
        owner = paramLiveFragment;
    }

    @Override
    public void onFailure(int paramInt) {
        Logger.logWarn("onReceiveEnableAutoTrackEvent onFailure");
        MainThreadProvider.getInstance().post(new AutoTrackEnableResultEvent(SettingActivity.ResultCode.FAIL));
    }

    @Override
    public void onResult(int paramInt, byte[] paramArrayOfByte) {
        // Every result is reported as success, whatever its code or bytes.
        Logger.logDebug("onReceiveEnableAutoTrackEvent onSuccess");
        MainThreadProvider.getInstance().post(new AutoTrackEnableResultEvent(SettingActivity.ResultCode.SUCCESS));
    }
}
