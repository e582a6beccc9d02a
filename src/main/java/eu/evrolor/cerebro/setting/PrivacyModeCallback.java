/*
 * Reports the privacy mode outcome by posting a SettingActivityHolder with the result code.
 * Success stores nothing, and failure also logs a warning and passes the error code to
 * showTimedToast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.SettingActivityHolder;

class PrivacyModeCallback extends CameraSettingClient.PrivacyModeListener {
    final SettingActivity settingActivity;

    PrivacyModeCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new SettingActivityHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set privacy mode fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        MainThreadProvider.getInstance().post(new SettingActivityHolder(SettingActivity.ResultCode.SUCCESS));
    }
}
