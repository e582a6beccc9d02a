/*
 * Reports the motion-track setting outcome by posting a MotionTrackReplyEvent with SUCCESS or
 * FAIL. No stored field changes, and failure also logs a warning and passes the error code to
 * showTimedToast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.MotionTrackReplyEvent;

class MotionTrackCallback extends CameraSettingClient.MotionTrackListener {
    final SettingActivity settingActivity;

    MotionTrackCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new MotionTrackReplyEvent(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set motion track fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        MainThreadProvider.getInstance().post(new MotionTrackReplyEvent(SettingActivity.ResultCode.SUCCESS));
    }
}
