/*
 * Stores the light mode, light strength and flag reported by the camera as autoMode, lightStrength
 * and autoModeEnabled, and posts all three in a LightSettingReply.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.LightSettingReply;

class DetectionSettingCallback extends CameraSettingClient.DetectionSettingListener {
    final SettingActivity settingActivity;

    DetectionSettingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onResult(LedLightMode lightMode, LightStrength lightStrength, boolean z) {
        settingActivity.autoMode = lightMode;
        settingActivity.lightStrength = lightStrength;
        settingActivity.autoModeEnabled = z;
        MainThreadProvider.getInstance().post(new LightSettingReply(settingActivity.autoMode, settingActivity.lightStrength, z));
    }

    @Override
    public void onFailure(int i) {
        // A failed read changes no stored field and posts nothing; only the error code is passed
        // to showTimedToast.
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }
}
