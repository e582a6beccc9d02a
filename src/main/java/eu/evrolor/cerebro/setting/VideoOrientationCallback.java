/*
 * Completes a video orientation write: success commits the pending orientation and posts a SUCCESS
 * ActivityResultBox, while failure posts FAIL, logs a warning and shows a timed toast for the
 * error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultBox;
import app.mainthread.MainThreadProvider;

//翻转回调
class VideoOrientationCallback extends CameraSettingClient.SetIntCallback {

    final SettingActivity activity;

    VideoOrientationCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    //如果失败则发送这个消息
    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new ActivityResultBox(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set video orientation fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        // Committed only on success, so a failed write keeps the previous orientation.
        activity.videoOrientation = activity.pendingVideoOrientation;
        MainThreadProvider.getInstance().post(new ActivityResultBox(SettingActivity.ResultCode.SUCCESS));
    }
}
