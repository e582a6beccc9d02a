/*
 * Completes a greetings save. pendingGreetings is copied into greetings only in onSuccess, before
 * a GreetingsSaveReply with SUCCESS is posted. On failure greetings keeps its old value, FAIL is
 * posted, and a warning log and a toast for the failure code follow.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.GreetingsSaveReply;

class GreetingsSaveCallback extends CameraSettingClient.GreetingsSaveListener {
    final SettingActivity activity;

    GreetingsSaveCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.greetings = activity.pendingGreetings;
        MainThreadProvider.getInstance().post(new GreetingsSaveReply(SettingActivity.ResultCode.SUCCESS));
    }

    @Override
    public void onFailure(int failureResult) {
        MainThreadProvider.getInstance().post(new GreetingsSaveReply(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set greetings setting fail");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
