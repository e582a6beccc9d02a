/*
 * Stores the boolean reported by a settings query in booleanFlag and posts it wrapped in a
 * BooleanFlagHolder. Failure only hands the error code to showTimedToast and posts nothing, so
 * booleanFlag keeps its old value.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.BooleanFlagHolder;

class BooleanSettingCallback extends CameraSettingClient.BooleanSettingListener {
    final SettingActivity settingActivity;

    BooleanSettingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onResult(boolean z) {
        settingActivity.booleanFlag = z;
        MainThreadProvider.getInstance().post(new BooleanFlagHolder(settingActivity.booleanFlag));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }
}
