/*
 * Handles the speech time assistant read: success stores the mode and the start and end integers
 * on the activity and posts them as a SpeechSpanAlt; failure logs a warning and shows a timed
 * toast for the error code without changing stored values.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.speech.SpeechSpanAlt;
import app.mainthread.MainThreadProvider;

//定义跟语音结构的回调
class SpeechAssistantCallback extends CameraSettingClient.SpeechListener {

    final SettingActivity activity;

    SpeechAssistantCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(TimeAssistantMode togglestate5, int i, int j) {
        activity.speechState = togglestate5;
        activity.speechStart = i;
        activity.speechEnd = j;
        MainThreadProvider.getInstance().post(new SpeechSpanAlt(activity.speechState, activity.speechStart, activity.speechEnd));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get Speech Time Assistant setting failed");
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
