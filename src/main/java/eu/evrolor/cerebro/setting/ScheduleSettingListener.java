/*
 * Stores power state, speaker volume and alarm volume switch mode in SettingActivity and posts
 * them as a SettingBundle; a failure shows a timed toast and leaves the fields unchanged.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.holder.SettingBundle;

import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class ScheduleSettingListener extends CameraSettingClient.IoMaskListener {
    final SettingActivity activity;

    ScheduleSettingListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PowerState powerState, VolumeLevel speakVolume, SwitchMode alarmVolMode) {
        activity.powerState = powerState;
        activity.volumeLevel = speakVolume;
        activity.switchMode = alarmVolMode;
        // The values are posted from the activity fields just written, so both always agree.
        MainThreadProvider.getInstance().post(new SettingBundle(activity.powerState, activity.volumeLevel, activity.switchMode));
    }

    @Override
    public void onFailure(int errorCode) {
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
