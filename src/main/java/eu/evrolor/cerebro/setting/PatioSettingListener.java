/*
 * Caches the patio on/off flag on the activity and posts it in a BooleanHolder. A failure logs a
 * warning and shows a timed toast, leaving the cached flag unchanged and posting nothing.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.BooleanHolder;
import app.mainthread.MainThreadProvider;

class PatioSettingListener extends CameraSettingClient.GetPatioSettingListener {

    final SettingActivity activity;

    PatioSettingListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isOn) {
        activity.patioEnabled = isOn;
        BooleanHolder b = new BooleanHolder(activity.patioEnabled);
        MainThreadProvider.getInstance().post(b);
    }

    @Override
    public void onFailure(int errno) {
        Logger.logWarn("Get patio setting failed");
        UiHelper.showTimedToast(activity.activity, errno, "");
    }
}
