/*
 * Result callback for an alarm command from the full-page alert view. Error codes become messages
 * shown to the user, and a stop-alarm event updates the UI on the main thread and flips the alarm
 * flag.
 */
package eu.evrolor.cerebro.alert;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.CameraSettingClient;

class FullPageAlarmCallback extends CameraSettingClient.CommandCallback {
    final FullAlertPagerActivity activity;

    FullPageAlarmCallback(FullAlertPagerActivity fullAlertPagerActivity) {
        activity = fullAlertPagerActivity;
    }

    @Override
    public void onResult(int i) {
        // Codes 610 and 611 get their own messages; any other code shows the Wi-Fi connection
        // failure string.
        if (i == 610) {
            UiHelper.showError(activity.hostActivity, "The event has been processed", false);
        } else if (i == 611) {
            UiHelper.showError(activity.hostActivity, "It's out of time", false);
        } else {
            UiHelper.showError(activity.hostActivity, R.string.install_device_ap_connect_to_wifi_fail, false);
        }
    }

    @Override
    public void onStopAlarm() {
        this.activity.runOnUiThread(new StopAlarmUiUpdater(this));
        FullAlertPagerActivity fullAlertPagerActivity = this.activity;
        fullAlertPagerActivity.alarmActive = !fullAlertPagerActivity.alarmActive;
    }

}
