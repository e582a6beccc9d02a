/*
 * Receives the notify-interval settings from the camera. onSuccess stores the enabled flag, mode
 * and level in notifyEnabled, notifyMode and notifyLevel, then posts all three in one
 * BoolIntIntTriple. onFailure logs a warning and shows a toast, and the stored fields keep their
 * previous values.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.BoolIntIntTriple;

class NotifyIntervalLoadCallback extends CameraSettingClient.NotifyIntervalLoadListener {
    final SettingActivity activity;

    NotifyIntervalLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean enabled, int mode, int level) {
        activity.notifyEnabled = enabled;
        activity.notifyMode = mode;
        activity.notifyLevel = level;
        MainThreadProvider.getInstance().post(new BoolIntIntTriple(activity.notifyEnabled, activity.notifyMode, activity.notifyLevel));
    }

    @Override
    public void onFailure(int failureResult) {
        Logger.logWarn("Get Notify Interval setting failed");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
