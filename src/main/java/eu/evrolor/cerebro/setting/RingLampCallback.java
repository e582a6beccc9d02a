/*
 * Handles the ring lamp reply. Success copies pendingRingLampMode into ringLampMode, and both
 * outcomes post an ActivityResultHandle with the result code. Failure also logs a warning and
 * passes the error code to showTimedToast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.misc.ActivityResultHandle;

class RingLampCallback extends CameraSettingClient.RingLampListener {
    final SettingActivity settingActivity;

    RingLampCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new ActivityResultHandle(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set Ring Lamp Mode setting fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        // The commit happens before the post, so the stored mode is already current when the event
        // is posted.
        settingActivity.ringLampMode = settingActivity.pendingRingLampMode;
        MainThreadProvider.getInstance().post(new ActivityResultHandle(SettingActivity.ResultCode.SUCCESS));
    }
}
