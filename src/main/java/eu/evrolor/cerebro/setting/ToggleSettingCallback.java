/*
 * Stores the reported enabled flag and sensitivity level as sensitivityEnabled and
 * sensitivityLevel, then posts both in an XcHolder. Failure stores and posts nothing; it only
 * passes the error code to showTimedToast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.XcHolder;

class ToggleSettingCallback extends CameraSettingClient.ToggleSettingListener {
    final SettingActivity settingActivity;

    ToggleSettingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onResult(boolean z, SensitivityLevel sensitivityLevel) {
        settingActivity.sensitivityLevel = sensitivityLevel;
        settingActivity.sensitivityEnabled = z;
        MainThreadProvider.getInstance().post(new XcHolder(settingActivity.sensitivityEnabled, settingActivity.sensitivityLevel));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }
}
