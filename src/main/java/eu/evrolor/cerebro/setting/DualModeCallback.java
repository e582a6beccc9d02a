/*
 * Stores the two state flags from a reply as firstStateFlag and secondStateFlag, in the order
 * given, and posts them together in a SettingPair. On failure the error code goes to
 * showTimedToast and nothing is stored or posted.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.SettingPair;

class DualModeCallback extends CameraSettingClient.DualModeListener {
    final SettingActivity settingActivity;

    DualModeCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onResult(StateFlag stateFlag, StateFlag stateFlag2) {
        settingActivity.firstStateFlag = stateFlag;
        settingActivity.secondStateFlag = stateFlag2;
        MainThreadProvider.getInstance().post(new SettingPair(settingActivity.firstStateFlag, settingActivity.secondStateFlag));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }
}
