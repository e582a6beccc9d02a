/*
 * Receives the speech language setting. onSuccess stores the status, the language text and the
 * storage state in speechLanguage, speechLanguageText and speechLanguageOption, then posts all
 * three in one SpeechSelection. onFailure logs a warning and shows a toast, and none of the three
 * fields change.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.speech.SpeechSelection;

class SpeechLanguageLoadCallback extends CameraSettingClient.LangListener {
    final SettingActivity activity;

    SpeechLanguageLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SpeechLanguageStatus status, String language, StorageState storage) {
        activity.speechLanguage = status;
        activity.speechLanguageText = language;
        activity.speechLanguageOption = storage;
        MainThreadProvider.getInstance().post(new SpeechSelection(activity.speechLanguage, activity.speechLanguageText, activity.speechLanguageOption));
    }

    @Override
    public void onFailure(int failureResult) {
        Logger.logWarn("Get Speech Language setting failed");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
