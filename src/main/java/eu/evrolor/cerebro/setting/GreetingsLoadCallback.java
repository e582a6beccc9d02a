/*
 * Receives the greetings setting read from the camera, stores it in activity.greetings and posts a
 * GreetingsSettingReply with it. A failed read only logs a warning and shows a toast, keeping the
 * previous value.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.GreetingsSettingReply;

class GreetingsLoadCallback extends CameraSettingClient.GreetingTimeListener {
    final SettingActivity activity;

    GreetingsLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int greetings) {
        activity.greetings = greetings;
        MainThreadProvider.getInstance().post(new GreetingsSettingReply(activity.greetings));
    }

    @Override
    public void onFailure(int failureResult) {
        Logger.logWarn("Get Greetings setting failed");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
