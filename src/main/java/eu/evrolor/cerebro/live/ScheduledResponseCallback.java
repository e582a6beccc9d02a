package eu.evrolor.cerebro.live;

import app.aws.RelayClient;

import eu.evrolor.cerebro.multilive.ZoneSettingEvent;
import eu.evrolor.cerebro.setting.SettingActivity;

class ScheduledResponseCallback
        implements RelayClient.ResultCallback {
    final ZoneSettingCallback2 owner;

    ScheduledResponseCallback(ZoneSettingCallback2 paramZoneSettingCallback2) {
        owner = paramZoneSettingCallback2;
    }

    @Override
    public void onFailure(int paramInt) {
        e.a.a.c_2.a().a(new ZoneSettingEvent(this.owner.owner.deviceId, SettingActivity.ResultCode.FAIL, this.owner.zones));
        this.owner.owner.busy = false;
    }

    @Override
    public void onResult(int paramInt, byte[] paramArrayOfByte) {
        this.owner.owner.timer.schedule(new SettingResultTask(this), 0L);
    }
}
