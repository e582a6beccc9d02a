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
    public void onResult(FrontPirState switchState5, BackPirState toggleState6, AudioSensorState powerState3, QualityLevel qualityLevel, IntruderAlarmState toggleState8, CaptureType captureType) {
        this.activity.alertSwitch = switchState5;
        this.activity.alertFaceToggle = toggleState6;
        this.activity.alertPower = powerState3;
        this.activity.alertQuality = qualityLevel;
        this.activity.alertOption = toggleState8;
        this.activity.alertZoneType = captureType;
        MainThreadProvider.getInstance().post(new AlertReply(switchState5, toggleState6, powerState3, qualityLevel, toggleState8, captureType));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
