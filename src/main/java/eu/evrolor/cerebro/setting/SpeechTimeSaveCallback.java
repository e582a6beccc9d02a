/*
 * Completes a speech time assistant save. onSuccess copies the pending mode, position and delay
 * into the committed fields, then posts a TimedSpeechEntry with SUCCESS and those values.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.speech.TimedSpeechEntry;

class SpeechTimeSaveCallback extends CameraSettingClient.SpeechTimeSaveListener {
    final SettingActivity activity;

    SpeechTimeSaveCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.speechTimeMode = activity.pendingSpeechTimeMode;
        activity.speechTimePosition = activity.pendingSpeechTimePosition;
        activity.speechTimeDelay = activity.pendingSpeechTimeDelay;
        MainThreadProvider.getInstance().post(new TimedSpeechEntry(SettingActivity.ResultCode.SUCCESS, activity.speechTimeMode, activity.speechTimePosition, activity.speechTimeDelay));
    }

    @Override
    public void onFailure(int failureResult) {
        // The committed fields have not changed on this path, so the posted entry carries FAIL
        // together with the values that were in effect before the save.
        MainThreadProvider.getInstance().post(new TimedSpeechEntry(SettingActivity.ResultCode.FAIL, activity.speechTimeMode, activity.speechTimePosition, activity.speechTimeDelay));
        Logger.logWarn("Set speech time assistant setting fail");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
