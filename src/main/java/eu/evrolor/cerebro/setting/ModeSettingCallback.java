/*
 * Stores the reported BacklightState as modeSetting and posts it in a BacklightReply. On failure
 * the error code goes to showTimedToast and modeSetting keeps its previous value.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.BacklightReply;

class ModeSettingCallback extends CameraSettingClient.ModeSettingListener {
    final SettingActivity settingActivity;

    ModeSettingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onResult(BacklightState backlight) {
        settingActivity.modeSetting = backlight;
        MainThreadProvider.getInstance().post(new BacklightReply(settingActivity.modeSetting));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }
}
