/*
 * Completes a back light mode write: success commits the pending mode and posts a SUCCESS
 * ActivityResultRef, while failure posts FAIL, logs and toasts the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultRef;
import app.mainthread.MainThreadProvider;

//背光补偿回调
class BackLightModeCallback extends CameraSettingClient.SetFlagCallback {

    final SettingActivity activity;

    BackLightModeCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new ActivityResultRef(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set back light mode fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        // Committed only after the device confirms, so backLightMode keeps its old value when the
        // write fails.
        activity.backLightMode = activity.pendingBackLightMode;
        MainThreadProvider.getInstance().post(new ActivityResultRef(SettingActivity.ResultCode.SUCCESS));
    }
}
