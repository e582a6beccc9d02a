/*
 * Handles the reply to a cloud setting write. Failure logs and shows a timed toast for the error
 * code. Success opens the cloud plan page only when cloud is enabled and the license type is
 * READONLY or DISABLE; in every other case it returns without further action.
 */
package eu.evrolor.cerebro.setting;

import android.content.ActivityNotFoundException;
import android.util.Log;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.cloud.CloudPlanIntent;

//定义设置云端管理回调
class CloudSettingCallback extends CameraSettingClient.CloudSettingListener {

    final SettingActivity activity;

    CloudSettingCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    //错误状态
    @Override
    public void onFailure(int i) {
        Logger.logWarn("Set cloud setting fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }

    //正常状态
    @Override
    public void onSuccess() {
        if(activity.acloudEnabled && (activity.licenseType == LicenseType.READONLY || activity.licenseType == LicenseType.DISABLE))
        {
            Log.w(SettingActivity.TAG, "User don't subscribe, just go to subscribe website");
            try
            {
                activity.startActivity((new CloudPlanIntent(activity.deviceId, activity.fullName, false)).build());
                return;
            }
            catch(ActivityNotFoundException activitynotfoundexception)
            {
                return;
            }
        } else
        {
            return;
        }
    }
}
