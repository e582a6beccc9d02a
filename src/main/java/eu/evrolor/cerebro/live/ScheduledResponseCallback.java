/*
 * Handles the reply to sending the zone route table. Failure posts a ZoneSettingEvent with FAIL,
 * the fragment's deviceId and the zones, then clears busy. Success hands off to SettingResultTask
 * on the fragment's timer with no delay.
 */
package eu.evrolor.cerebro.live;

import app.aws.RelayClient;

import eu.evrolor.cerebro.multilive.ZoneSettingEvent;
import eu.evrolor.cerebro.setting.SettingActivity;
import app.mainthread.MainThreadProvider;

class ScheduledResponseCallback
        implements RelayClient.ResultCallback {
    final ZoneSettingCallback2 owner;

    ScheduledResponseCallback(ZoneSettingCallback2 paramZoneSettingCallback2) {
        owner = paramZoneSettingCallback2;
    }

    @Override
    public void onFailure(int paramInt) {
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(this.owner.owner.deviceId, SettingActivity.ResultCode.FAIL, this.owner.zones));
        this.owner.owner.busy = false;
    }

    @Override
    public void onResult(int paramInt, byte[] paramArrayOfByte) {
        this.owner.owner.timer.schedule(new SettingResultTask(this), 0L);
    }
}
