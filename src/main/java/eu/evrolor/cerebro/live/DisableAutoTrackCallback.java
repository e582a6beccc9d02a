package eu.evrolor.cerebro.live;

import app.aws.RelayClient;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.SettingActivity;

class DisableAutoTrackCallback
        implements RelayClient.ResultCallback {
    final LiveFragment owner;

    DisableAutoTrackCallback(LiveFragment paramLiveFragment) {
        owner = paramLiveFragment;
    }

    @Override
    public void onFailure(int paramInt) {
        Logger.logWarn("onReceiveDisableAutoTrackResquest onFailure");
        e.a.a.c_2.a().a(new AutoTrackDisableResultEvent(SettingActivity.ResultCode.FAIL));
    }

    @Override
    public void onResult(int paramInt, byte[] paramArrayOfByte) {
        Logger.logDebug("onReceiveDisableAutoTrackResquest onSuccess");
        e.a.a.c_2.a().a(new AutoTrackDisableResultEvent(SettingActivity.ResultCode.SUCCESS));
    }
}
