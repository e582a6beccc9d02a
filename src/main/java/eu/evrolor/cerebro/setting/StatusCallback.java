/*
 * Stores the reported NightVisionState as switchState and posts it in a NightVisionReply. On
 * failure only the error code is passed to showTimedToast, and switchState is left unchanged.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.NightVisionReply;

class StatusCallback extends CameraSettingClient.StatusListener {
    final SettingActivity settingActivity;

    StatusCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onResult(NightVisionState nightVision) {
        settingActivity.switchState = nightVision;
        MainThreadProvider.getInstance().post(new NightVisionReply(settingActivity.switchState));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }
}
