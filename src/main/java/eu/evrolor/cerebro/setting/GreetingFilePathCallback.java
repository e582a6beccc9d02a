/*
 * Reports the outcome of setting the greeting file path by posting a GreetingFilePathReply with
 * the result code. Success changes no stored field, and failure also logs a warning and hands the
 * error code to showTimedToast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.GreetingFilePathReply;

class GreetingFilePathCallback extends CameraSettingClient.GreetingFilePathListener {
    final SettingActivity settingActivity;

    GreetingFilePathCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new GreetingFilePathReply(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set greeting file path fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        MainThreadProvider.getInstance().post(new GreetingFilePathReply(SettingActivity.ResultCode.SUCCESS));
    }
}
