/*
 * Stores the white LED flag and mode integer reported by the camera in SettingActivity and posts
 * them as a FlagAndCount; a failure logs a warning and shows a toast.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.misc.FlagAndCount;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class WhiteLedModeListener extends CameraSettingClient.WhiteLedModeCallback {
    final SettingActivity activity;

    WhiteLedModeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean isEnabled, int mode) {
        activity.whiteLedEnabled = isEnabled;
        // The mode is kept as the raw integer and is not converted to an enum.
        activity.whiteLedMode = mode;
        MainThreadProvider.getInstance().post(new FlagAndCount(activity.whiteLedEnabled, activity.whiteLedMode));
    }

    @Override
    public void onFailure(int errorCode) {
        Logger.logWarn("Get White LED Mode setting failed");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
