/*
 * Completes a notify-interval save. Only onSuccess copies pendingNotifyMode and pendingNotifyLevel
 * into notifyMode and notifyLevel; notifyEnabled is not touched. It then posts a
 * SettingActivityRef with SUCCESS. On failure the committed values stay as they were, FAIL is
 * posted, and a warning log and a toast follow.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.SettingActivityRef;

class NotifyIntervalSaveCallback extends CameraSettingClient.NotifyIntervalSaveListener {
    final SettingActivity activity;

    NotifyIntervalSaveCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.notifyMode = activity.pendingNotifyMode;
        activity.notifyLevel = activity.pendingNotifyLevel;
        MainThreadProvider.getInstance().post(new SettingActivityRef(SettingActivity.ResultCode.SUCCESS));
    }

    @Override
    public void onFailure(int failureResult) {
        MainThreadProvider.getInstance().post(new SettingActivityRef(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set notify interval setting fail");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
