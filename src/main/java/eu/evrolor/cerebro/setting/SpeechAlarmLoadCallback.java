/*
 * Receives the speech alarm clock setting. onSuccess stores the alarm state and phrase list in
 * speechAlarm and speechAlarmPhrases, then posts both in one SpeechGroupPhrases. onFailure logs a
 * warning and shows a toast for the failure code, and leaves both fields as they were.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.speech.SpeechGroupPhrases;
import eu.evrolor.cerebro.setting.speech.SpeechPhraseList;

class SpeechAlarmLoadCallback extends CameraSettingClient.SpeechAlarmLoadListener {
    final SettingActivity activity;

    SpeechAlarmLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AlarmClockState state, SpeechPhraseList phrases) {
        activity.speechAlarm = state;
        activity.speechAlarmPhrases = phrases;
        MainThreadProvider.getInstance().post(new SpeechGroupPhrases(activity.speechAlarm, activity.speechAlarmPhrases));
    }

    @Override
    public void onFailure(int failureResult) {
        Logger.logWarn("Get Speech Alarm Clock setting failed");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
