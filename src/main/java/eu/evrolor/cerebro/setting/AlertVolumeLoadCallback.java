/*
 * Receives the alert volume read from the camera, stores it in activity.alertVolume and posts a
 * PositionHolder with it. A failed read only logs a warning and shows a toast for the failure
 * code, leaving the stored volume as it was.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.PositionHolder;

class AlertVolumeLoadCallback extends CameraSettingClient.AlertVolumeListener {
    final SettingActivity activity;

    AlertVolumeLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int volume) {
        activity.alertVolume = volume;
        MainThreadProvider.getInstance().post(new PositionHolder(activity.alertVolume));
    }

    @Override
    public void onFailure(int failureResult) {
        Logger.logWarn("Get Alert Volume setting failed");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
