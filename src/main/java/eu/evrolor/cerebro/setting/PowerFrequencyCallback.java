/*
 * Caches the camera's power frequency reply, a RateOption, on the activity and posts it to the
 * main thread wrapped in an LcHolder. A failure logs a warning and shows a timed toast for the
 * error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.misc.LcHolder;
import app.mainthread.MainThreadProvider;

class PowerFrequencyCallback extends CameraSettingClient.PowerFrequencyListener {
    final SettingActivity activity;

    PowerFrequencyCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(RateOption rateOption) {
        this.activity.rateOption = rateOption;
        MainThreadProvider.getInstance().post(new LcHolder(this.activity.rateOption));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get Power Frequency setting failed");
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
