/*
 * Receives the result of reading the cloud setting. On success it copies the enabled flag, enable
 * state and tag into SettingActivity fields and posts a CloudSettingReply with code 0 to the main
 * thread. When the feature is on, it also schedules ClearFlagAndRefreshTask on the UI thread.
 * Failure is only logged.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import eu.evrolor.cerebro.setting.recording.CloudSettingReply;
import app.mainthread.MainThreadProvider;

//定义返回的AcloudSetting回调状态
class AcloudSettingCallback extends CameraSettingClient.AcloudListener {

    final SettingActivity activity;

    AcloudSettingCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(boolean flag, EnableState enablestate, String s, int i) {
        Logger.buildLogMessage("GetAcloudSettingListener: success");
        activity.acloudEnabled = flag;
        activity.acloudEnableState = enablestate;
        activity.cloudTag = s;

        MainThreadProvider.getInstance().post(new CloudSettingReply(activity.acloudEnabled, enablestate, s, 0));

        if(!activity.acloudEnabled)
        {
            return;
        } else
        {
            activity.activity.runOnUiThread(new ClearFlagAndRefreshTask(this));
            return;
        }
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("GetAcloudSettingListener: fail");
    }
}
