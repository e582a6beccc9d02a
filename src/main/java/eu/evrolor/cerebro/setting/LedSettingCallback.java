/*
 * Handles the LED setting reply. Success copies pendingLedSetting into ledSetting before posting
 * an ActivityResultWrapper with SUCCESS. Failure posts FAIL, logs a warning and passes the error
 * code to showTimedToast without touching ledSetting.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.ActivityResultWrapper;

class LedSettingCallback extends CameraSettingClient.LedSettingListener {
    final SettingActivity settingActivity;

    LedSettingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new ActivityResultWrapper(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set led setting fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        // pendingLedSetting has to be set before the request is sent, because it is read only
        // here.
        settingActivity.ledSetting = settingActivity.pendingLedSetting;
        MainThreadProvider.getInstance().post(new ActivityResultWrapper(SettingActivity.ResultCode.SUCCESS));
    }
}
