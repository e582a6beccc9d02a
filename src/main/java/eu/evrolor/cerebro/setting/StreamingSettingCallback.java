package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.misc.BooleanHolder;

//最大分辨率
class StreamingSettingCallback extends CameraSettingClient.BoolCallback {

    final SettingActivity activity;

    StreamingSettingCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(boolean enable) {
        activity.maxResolutionSupported = enable;
        c_2.a().a(new BooleanHolder(enable));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get max streaming resolution setting fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
