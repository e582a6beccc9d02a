/*
 * Completes a timezone write: success copies the requested offset and name into the saved fields
 * and posts a SUCCESS ActivityResultValue, while failure posts FAIL, logs and toasts the error
 * code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultValue;
import app.mainthread.MainThreadProvider;

//定义设定时区回调函数
class TimezoneCallback extends CameraSettingClient.TimezoneListener {

    final SettingActivity activity;

    TimezoneCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    //错误状态
    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new ActivityResultValue(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set timezone fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }

    //正常返回
    @Override
    public void onSuccess() {
        // Saved values change only after the device confirms, so a failed write keeps the last
        // saved zone.
        activity.savedTimeZoneOffset = activity.timeZoneOffset;
        activity.timeZoneName = activity.timeZoneString;
        MainThreadProvider.getInstance().post(new ActivityResultValue(SettingActivity.ResultCode.SUCCESS));
    }
}
