/*
 * Handles the reply to setting the white LED mode, posting a SettingActivityRefHolder with SUCCESS
 * or FAIL.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.misc.SettingActivityRefHolder;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class WhiteLedSetListener extends CameraSettingClient.WhiteLedSetCallback {
    final SettingActivity activity;

    WhiteLedSetListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {
        MainThreadProvider.getInstance().post(new SettingActivityRefHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set White LED Mode setting fail");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }

    @Override
    public void onSuccess() {
        // pendingWhiteLedMode must be set before the request; it is copied into whiteLedMode only
        // on success, so a failure keeps the old mode.
        activity.whiteLedMode = activity.pendingWhiteLedMode;
        MainThreadProvider.getInstance().post(new SettingActivityRefHolder(SettingActivity.ResultCode.SUCCESS));
    }
}
