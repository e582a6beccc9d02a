/*
 * Completes a speech language save. Only onSuccess copies pendingSpeechLanguage and
 * pendingSpeechLanguageText into the committed fields; speechLanguageOption is not changed here.
 * It then posts a SettingCallbackHolder with SUCCESS. On failure the committed values remain, FAIL
 * is posted, and a warning log and a toast follow.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.speech.SettingCallbackHolder;

class SpeechLanguageSaveCallback extends CameraSettingClient.SpeechLanguageSaveListener {
    final SettingActivity activity;
    SpeechLanguageSaveCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.speechLanguage = activity.pendingSpeechLanguage;
        activity.speechLanguageText = activity.pendingSpeechLanguageText;
        MainThreadProvider.getInstance().post(new SettingCallbackHolder(SettingActivity.ResultCode.SUCCESS));
    }

    @Override
    public void onFailure(int failureResult) {
        MainThreadProvider.getInstance().post(new SettingCallbackHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set speech language setting fail");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
