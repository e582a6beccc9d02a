/*
 * Ties the client's busy state to the progress dialog: onStarted shows the common_loading message
 * and onFinished dismisses it.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.R;

class LoadingCallback extends CameraSettingClient.IdleListener {
    final SettingActivity settingActivity;

    LoadingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFinished() {
        settingActivity.dismissProgressDialog();
        // The dialog is dismissed first in every case. The warning is logged only when the
        // connection state is UNKNOWN and the activity is finishing.
        if (settingActivity.requestManager.getState() == CameraSettingClient.ConnectionMode.UNKNOWN && settingActivity.activity.isFinishing()) {
            Logger.logWarn("User already close activity");
        }
    }

    @Override
    public void onStarted() {
        settingActivity.showDialogMessage(R.string.common_loading);
    }
}
