/*
 * Completes a timestamp overlay write: success commits whichever pending values are set and posts
 * a SUCCESS SettingActivityHolder; failure posts FAIL, logs and toasts the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.SettingActivityHolder;
import app.mainthread.MainThreadProvider;

//定义Overlay记时戳回调函数
class TimestampSettingCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;

    TimestampSettingCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new SettingActivityHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set timestamp fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        // UNKNOWN marks a value not part of this request, so changing only the flag leaves
        // timestamp as it was.
        if (activity.pendingTimestamp != StateFlag.UNKNOWN) {
            activity.timestamp = activity.pendingTimestamp;
        }
        if (activity.pendingTimestampFlag != StateFlag.UNKNOWN) {
            activity.timestampFlag = activity.pendingTimestampFlag;
        }
        MainThreadProvider.getInstance().post(new SettingActivityHolder(SettingActivity.ResultCode.SUCCESS));
    }
}
