/*
 * Receives the camera's six alert settings, caches each one on the activity and posts an
 * AlertReply with the same values to the main thread. A failure shows a timed toast for the error
 * code.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.alert.AlertReply;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class AlertSettingCallback2 extends CameraSettingClient.AlertSettingsListener {
    final SettingActivity activity;

    AlertSettingCallback2(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(FrontPirState frontPir, BackPirState backPir, AudioSensorState audioSensor, QualityLevel qualityLevel, IntruderAlarmState intruderAlarm, CaptureType captureType) {
        // Each parameter is copied to its matching activity field, with the capture type stored in
        // alertZoneType, before the reply is posted.
        this.activity.alertFrontPir = frontPir;
        this.activity.alertBackPir = backPir;
        this.activity.alertAudioSensor = audioSensor;
        this.activity.alertQuality = qualityLevel;
        this.activity.alertIntruderAlarm = intruderAlarm;
        this.activity.alertZoneType = captureType;
        MainThreadProvider.getInstance().post(new AlertReply(frontPir, backPir, audioSensor, qualityLevel, intruderAlarm, captureType));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
