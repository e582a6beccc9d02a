/*
 * Handles the reply to setting the alert file path. On success it commits pendingAlertFilePath as
 * alertFilePath, and on either outcome it posts a SettingListenerHolder with the result code
 * through MainThreadProvider. pendingAlertFilePath must be filled in before the request, because
 * it is read only when the reply arrives.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.SettingListenerHolder;

class AlertFilePathCallback extends CameraSettingClient.AlertFilePathListener {
    final SettingActivity settingActivity;

    AlertFilePathCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new SettingListenerHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set alert file path fail");
        // Error code 500 gets its own fixed message through showInfo; any other code is passed to
        // showTimedToast with an empty message.
        if (i == 500) {
            UiHelper.showInfo(settingActivity.activity, "Unsupported audio format");
        } else {
            UiHelper.showTimedToast(settingActivity.activity, i, "");
        }
    }

    @Override
    public void onSuccess() {
        settingActivity.alertFilePath = settingActivity.pendingAlertFilePath;
        MainThreadProvider.getInstance().post(new SettingListenerHolder(SettingActivity.ResultCode.SUCCESS));
    }
}
