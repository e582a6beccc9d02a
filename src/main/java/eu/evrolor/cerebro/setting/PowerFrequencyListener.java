/*
 * Callback for a power frequency change that posts an ActivityResultRecord with SUCCESS or FAIL.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.misc.ActivityResultRecord;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class PowerFrequencyListener extends CameraSettingClient.PowerFrequencyCallback {
    final SettingActivity activity;

    PowerFrequencyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {
        MainThreadProvider.getInstance().post(new ActivityResultRecord(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set power frequency setting fail");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }

    @Override
    public void onSuccess() {
        // The requested value must already be in pendingPowerFrequency when the call is made; it
        // becomes powerFrequency only on success, so a failure leaves the old value in place.
        activity.powerFrequency = activity.pendingPowerFrequency;
        MainThreadProvider.getInstance().post(new ActivityResultRecord(SettingActivity.ResultCode.SUCCESS));
    }
}
