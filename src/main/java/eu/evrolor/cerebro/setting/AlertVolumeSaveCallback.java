/*
 * Completes an alert-volume save. The requested volume waits in pendingAlertVolume, and only
 * onSuccess copies it into alertVolume before posting a SettingActivityHandle with SUCCESS. On
 * failure alertVolume keeps its previous value, FAIL is posted, and a warning log and a toast
 * follow.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.SettingActivityHandle;

class AlertVolumeSaveCallback extends CameraSettingClient.AlertVolumeSaveListener {
    final SettingActivity activity;

    AlertVolumeSaveCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.alertVolume = activity.pendingAlertVolume;
        MainThreadProvider.getInstance().post(new SettingActivityHandle(SettingActivity.ResultCode.SUCCESS));
    }

    @Override
    public void onFailure(int failureResult) {
        MainThreadProvider.getInstance().post(new SettingActivityHandle(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set alert volume setting fail");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
