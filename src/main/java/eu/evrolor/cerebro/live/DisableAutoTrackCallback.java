/*
 * A relay result callback for a request to disable auto tracking. It logs the outcome and posts an
 * AutoTrackDisableResultEvent carrying FAIL or SUCCESS through MainThreadProvider; the result code
 * and payload are never inspected.
 */
package eu.evrolor.cerebro.live;

import app.aws.RelayClient;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.SettingActivity;
import app.mainthread.MainThreadProvider;

class DisableAutoTrackCallback
        implements RelayClient.ResultCallback {
    final LiveFragment owner;

    DisableAutoTrackCallback(LiveFragment paramLiveFragment) {
        owner = paramLiveFragment;
    }

    @Override
    public void onFailure(int paramInt) {
        Logger.logWarn("onReceiveDisableAutoTrackResquest onFailure");
        MainThreadProvider.getInstance().post(new AutoTrackDisableResultEvent(SettingActivity.ResultCode.FAIL));
    }

    @Override
    public void onResult(int paramInt, byte[] paramArrayOfByte) {
        // Any result counts as success, whatever its code or bytes.
        Logger.logDebug("onReceiveDisableAutoTrackResquest onSuccess");
        MainThreadProvider.getInstance().post(new AutoTrackDisableResultEvent(SettingActivity.ResultCode.SUCCESS));
    }
}
