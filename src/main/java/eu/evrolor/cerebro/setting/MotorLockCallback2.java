/*
 * Receives the motor lock setting as two flags, caches them on the activity as enabled and
 * visible, and posts them to the main thread in a BooleanPairHolder. A failure logs a warning and
 * shows a timed toast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.misc.BooleanPairHolder;
import app.mainthread.MainThreadProvider;

class MotorLockCallback2 extends CameraSettingClient.MotorLockListener {
    final SettingActivity activity;

    MotorLockCallback2(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(boolean z, boolean z2) {
        this.activity.motorLockEnabled = z;
        this.activity.motorLockVisible = z2;
        MainThreadProvider.getInstance().post(new BooleanPairHolder(this.activity.motorLockEnabled, this.activity.motorLockVisible));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get Motor Lock setting failed");
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
