/*
 * Handles the reply to a configurable event change. Success commits the pending event type, action
 * and option as one group, and both outcomes post a SettingActivityWrapper with the result code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.SettingActivityWrapper;

class ConfigurableEventCallback extends CameraSettingClient.ConfigurableEventListener {
    final SettingActivity settingActivity;

    ConfigurableEventCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        // The FAIL event is posted before the warning and the error display, and the committed
        // event fields are left unchanged.
        MainThreadProvider.getInstance().post(new SettingActivityWrapper(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set configurable event fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        settingActivity.eventType = settingActivity.pendingEventType;
        settingActivity.eventAction = settingActivity.pendingEventAction;
        settingActivity.eventOption = settingActivity.pendingEventOption;
        MainThreadProvider.getInstance().post(new SettingActivityWrapper(SettingActivity.ResultCode.SUCCESS));
    }
}
