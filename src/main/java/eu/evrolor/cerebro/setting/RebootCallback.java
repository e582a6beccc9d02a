/*
 * Handles the reboot reply: success shows the reboot notice and finishes the activity, while
 * failure logs and shows a timed toast for the error code, keeping the screen open.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

//定义重启回调
class RebootCallback extends CameraSettingClient.RebootListener {

    final SettingActivity activity;

    RebootCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    //错误状态
    @Override
    public void onFailure(int i) {
        Logger.logWarn("Reboot failure");
        UiHelper.showTimedToast(activity.activity, i, "");
    }

    //正常状态
    @Override
    public void onSuccess() {
        UiHelper.showMessageRes(activity.activity, R.string.setting_about_reboot_notify);
        activity.finish();
    }
}
