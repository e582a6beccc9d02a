/*
 * Confirms a light mode change. Success commits the pending newLightMode to lightMode and posts a
 * SUCCESS ActivityResultBinder. Failure posts FAIL, logs a warning and shows a timed toast,
 * leaving lightMode as it was.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultBinder;
import app.mainthread.MainThreadProvider;

class LightModeListener extends CameraSettingClient.SetLightModeListener {

    final SettingActivity activity;

    LightModeListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errno) {
        ActivityResultBinder b = new ActivityResultBinder(SettingActivity.ResultCode.FAIL);
        MainThreadProvider.getInstance().post(b);
        Logger.logWarn("Set light mode fail");
        UiHelper.showTimedToast(activity.activity, errno, "");
    }

    @Override
    public void onSuccess() {
        // lightMode changes only here, after the camera has accepted the change, so the pending
        // value never becomes current after a failure.
        activity.lightMode = activity.newLightMode;
        ActivityResultBinder b = new ActivityResultBinder(SettingActivity.ResultCode.SUCCESS);
        MainThreadProvider.getInstance().post(b);
    }
}
