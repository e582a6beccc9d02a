/*
 * Handles the intruder greeting reply. Success commits pendingAlertType as alertType, and both
 * outcomes post an IntruderGreetingReplyEvent with the result code through MainThreadProvider.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.IntruderGreetingReplyEvent;

class IntruderGreetingCallback extends CameraSettingClient.IntruderGreetingListener {
    final SettingActivity settingActivity;

    IntruderGreetingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        // Failure leaves alertType unchanged, logs a warning and passes the error code to
        // showTimedToast.
        MainThreadProvider.getInstance().post(new IntruderGreetingReplyEvent(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set intruder greeting setting fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        settingActivity.alertType = settingActivity.pendingAlertType;
        MainThreadProvider.getInstance().post(new IntruderGreetingReplyEvent(SettingActivity.ResultCode.SUCCESS));
    }
}
