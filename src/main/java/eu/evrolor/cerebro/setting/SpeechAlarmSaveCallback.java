/*
 * Completes a speech alarm clock save. Only onSuccess copies pendingSpeechAlarm and
 * pendingSpeechAlarmPhrases into the committed fields, then posts a SettingCallbackRef with
 * SUCCESS. On failure the committed state and phrases keep their old values, FAIL is posted, and a
 * warning log and a toast follow.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.speech.SettingCallbackRef;

class SpeechAlarmSaveCallback extends CameraSettingClient.SpeechAlarmSaveListener {
    final SettingActivity activity;

    SpeechAlarmSaveCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.speechAlarm = activity.pendingSpeechAlarm;
        activity.speechAlarmPhrases = activity.pendingSpeechAlarmPhrases;
        MainThreadProvider.getInstance().post(new SettingCallbackRef(SettingActivity.ResultCode.SUCCESS));
    }

    @Override
    public void onFailure(int failureResult) {
        MainThreadProvider.getInstance().post(new SettingCallbackRef(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set speech alarm clock setting fail");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
