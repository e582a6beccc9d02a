package eu.evrolor.cerebro.live;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.multilive.ZoneSettingEvent;
import eu.evrolor.cerebro.setting.SettingActivity;

class AlertSettingCallback extends RtcCommandSender.ZoneCallback {
    final BlockoutSettingCallback owner;

    AlertSettingCallback(BlockoutSettingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int operationCode, String reason) {
        owner.activity.settings.activityZoneEnabled = owner.activity.previousBlockoutMode;
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(owner.activity.deviceId, SettingActivity.ResultCode.FAIL, owner.blockoutSettings));
        owner.activity.sessionFragment.setBusy(false);
    }

    @Override
    public void handleError(int operationCode, String reason) {
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(owner.activity.deviceId, SettingActivity.ResultCode.SUCCESS, owner.blockoutSettings));
        owner.activity.sessionFragment.setBusy(false);
    }

    @Override
    public void onError(int operationCode) {
        owner.activity.settings.activityZoneEnabled = owner.activity.previousBlockoutMode;
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(owner.activity.deviceId, SettingActivity.ResultCode.FAIL, owner.blockoutSettings));
        owner.activity.sessionFragment.setBusy(false);
    }
}
