package eu.evrolor.cerebro.multilive;

import app.aws.RelayClient;
import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.SettingActivity;

class SettingCallback implements RelayClient.ResultCallback {
    final ZoneSettingCallback2 holder;

    SettingCallback(ZoneSettingCallback2 holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int pResultCode, byte[] pResultDataArray) {
        holder.view.settingInProgress = false;
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(holder.view.dataChannelSupport, SettingActivity.ResultCode.SUCCESS, holder.zones));
    }

    @Override
    public void onFailure(int pErrorCode) {
        holder.view.settingInProgress = false;
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(holder.view.dataChannelSupport, SettingActivity.ResultCode.FAIL, holder.zones));
    }
}
