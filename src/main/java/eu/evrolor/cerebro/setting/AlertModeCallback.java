/*
 * Applies a successful alert-mode reply by copying each pending alert value into its committed
 * field on SettingActivity, then posts an AlertModeReplyEvent with the result code. Failure posts
 * FAIL, logs a warning and hands the error code to showTimedToast, leaving the committed fields as
 * they were.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.AlertModeReplyEvent;

class AlertModeCallback extends CameraSettingClient.AlertModeListener {
    final SettingActivity settingActivity;

    AlertModeCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new AlertModeReplyEvent(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set alert mode fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        // A pending field still at UNKNOWN is skipped, so it never overwrites a committed value.
        // For example, with only pendingBackPir set to ON and the rest at UNKNOWN, only
        // alertBackPir changes.
        if (settingActivity.pendingFrontPir != FrontPirState.UNKNOWN) {
            settingActivity.alertFrontPir = settingActivity.pendingFrontPir;
        }
        if (settingActivity.pendingBackPir != BackPirState.UNKNOWN) {
            settingActivity.alertBackPir = settingActivity.pendingBackPir;
        }
        if (settingActivity.pendingAudioSensor != AudioSensorState.UNKNOWN) {
            settingActivity.alertAudioSensor = settingActivity.pendingAudioSensor;
        }
        if (settingActivity.pendingQualityLevel != QualityLevel.UNKNOWN) {
            settingActivity.alertQuality = settingActivity.pendingQualityLevel;
        }
        if (settingActivity.pendingIntruderAlarm != IntruderAlarmState.UNKNOWN) {
            settingActivity.alertIntruderAlarm = settingActivity.pendingIntruderAlarm;
        }
        if (settingActivity.pendingCaptureType != CaptureType.UNKNOWN) {
            settingActivity.alertZoneType = settingActivity.pendingCaptureType;
        }
        // The event is posted only after every field has been copied, so code reading the fields
        // when the event arrives sees the new values.
        MainThreadProvider.getInstance().post(new AlertModeReplyEvent(SettingActivity.ResultCode.SUCCESS));
    }
}
