/*
 * Follows the same pattern as LightModeListener, but for the light mode setting. Success copies
 * newLightModeSetting into lightModeSetting and posts a SUCCESS ActivityResultContainer. Failure
 * posts FAIL, logs a warning and shows a toast with the error number.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultContainer;
import app.mainthread.MainThreadProvider;

class LightModeSettingListener extends CameraSettingClient.SetLightModeSettingListener {

    final SettingActivity activity;

    LightModeSettingListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errno) {
        ActivityResultContainer b = new ActivityResultContainer(SettingActivity.ResultCode.FAIL);
        MainThreadProvider.getInstance().post(b);
        Logger.logWarn("Set light mode fail");
        UiHelper.showTimedToast(activity.activity, errno, "");
    }

    @Override
    public void onSuccess() {
        // The copy happens before the SUCCESS result is posted, so whatever handles that result
        // reads the committed value.
        activity.lightModeSetting = activity.newLightModeSetting;

        ActivityResultContainer b = new ActivityResultContainer(SettingActivity.ResultCode.SUCCESS);
        MainThreadProvider.getInstance().post(b);
    }
}
