/*
 * Handles the read of maximum streaming resolution support: success stores the flag in
 * maxResolutionSupported and posts it in a BooleanHolder, while failure logs and shows a timed
 * toast for the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.BooleanHolder;
import app.mainthread.MainThreadProvider;

//最大分辨率
class StreamingSettingCallback extends CameraSettingClient.BoolCallback {

    final SettingActivity activity;

    StreamingSettingCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(boolean enable) {
        activity.maxResolutionSupported = enable;
        MainThreadProvider.getInstance().post(new BooleanHolder(enable));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get max streaming resolution setting fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
