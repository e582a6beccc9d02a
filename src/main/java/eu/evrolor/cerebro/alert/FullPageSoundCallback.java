/*
 * State callback for the full-page alert view: on a sound-alarm event it updates the alarm
 * controls on the UI thread and flips alarmActive, while errors are ignored.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class FullPageSoundCallback extends CameraSettingClient.StateCallback {
    final FullAlertPagerActivity activity;

    FullPageSoundCallback(FullAlertPagerActivity fullAlertPagerActivity) {
        activity = fullAlertPagerActivity;
    }

    @Override
    public void onError(int i) {
    }

    @Override
    public void onSoundAlarm() {
        this.activity.runOnUiThread(new SoundAlarmUiUpdater(this));
        FullAlertPagerActivity fullAlertPagerActivity = this.activity;
        fullAlertPagerActivity.alarmActive = !fullAlertPagerActivity.alarmActive;
    }

}
