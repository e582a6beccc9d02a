/*
 * A TimerTask on the LiveFragment's timer that reports a successful zone setting. It posts a
 * ZoneSettingEvent with SUCCESS, the device id and the zones that were sent, and only after that
 * clears the busy flag.
 */
package eu.evrolor.cerebro.live;

import eu.evrolor.cerebro.multilive.ZoneSettingEvent;
import eu.evrolor.cerebro.setting.SettingActivity;

import java.util.TimerTask;
import app.mainthread.MainThreadProvider;

class SettingResultTask
        extends TimerTask {
    final ScheduledResponseCallback callback;

    SettingResultTask(ScheduledResponseCallback paramScheduledResponseCallback) {
        callback = paramScheduledResponseCallback;
    }

    @Override
    public void run() {
        MainThreadProvider.getInstance().post(new ZoneSettingEvent(this.callback.owner.owner.deviceId, SettingActivity.ResultCode.SUCCESS, this.callback.owner.zones));
        this.callback.owner.owner.busy = false;
    }
}
