/*
 * Stores the ring lamp flag and LED count in SettingActivity and posts both as a BooleanIntHolder;
 * a failure logs a warning and shows a timed toast.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.misc.BooleanIntHolder;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class RingLampListener extends CameraSettingClient.RlampSettingListener {
    final SettingActivity activity;

    RingLampListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean isEnabled, int ledCount) {
        activity.ringLampEnabled = isEnabled;
        // The ledCount argument is kept in ringLampLevel, so that field holds a count.
        activity.ringLampLevel = ledCount;
        MainThreadProvider.getInstance().post(new BooleanIntHolder(activity.ringLampEnabled, activity.ringLampLevel));
    }

    @Override
    public void onFailure(int errorCode) {
        Logger.logWarn("Get Ring Lamp Mode setting failed");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
