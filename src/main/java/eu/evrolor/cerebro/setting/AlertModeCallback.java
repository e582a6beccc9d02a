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
        if (settingActivity.pendingSwitchMode != FrontPirState.UNKNOWN) {
            settingActivity.alertSwitch = settingActivity.pendingSwitchMode;
        }
        if (settingActivity.pendingToggleMode != BackPirState.UNKNOWN) {
            settingActivity.alertFaceToggle = settingActivity.pendingToggleMode;
        }
        if (settingActivity.pendingPowerState != AudioSensorState.UNKNOWN) {
            settingActivity.alertPower = settingActivity.pendingPowerState;
        }
        if (settingActivity.pendingQualityLevel != QualityLevel.UNKNOWN) {
            settingActivity.alertQuality = settingActivity.pendingQualityLevel;
        }
        if (settingActivity.pendingToggleState != IntruderAlarmState.UNKNOWN) {
            settingActivity.alertOption = settingActivity.pendingToggleState;
        }
        if (settingActivity.pendingCaptureType != CaptureType.UNKNOWN) {
            settingActivity.alertZoneType = settingActivity.pendingCaptureType;
        }
        MainThreadProvider.getInstance().post(new AlertModeReplyEvent(SettingActivity.ResultCode.SUCCESS));
    }
}
