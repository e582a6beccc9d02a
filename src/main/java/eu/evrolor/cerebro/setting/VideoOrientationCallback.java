package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.misc.ActivityResultBox;

//翻转回调
class VideoOrientationCallback extends CameraSettingClient.SetIntCallback {

    final SettingActivity activity;

    VideoOrientationCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    //如果失败则发送这个消息
    @Override
    public void onFailure(int i) {
        c_2.a().a(new ActivityResultBox(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set video orientation fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        activity.videoOrientation = activity.pendingVideoOrientation;
        c_2.a().a(new ActivityResultBox(SettingActivity.ResultCode.SUCCESS));
    }
}
