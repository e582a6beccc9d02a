package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.misc.ActivityResultRecord;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

class PowerFrequencyListener extends CameraSettingClient.PowerFrequencyCallback {
    final SettingActivity activity;

    PowerFrequencyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {
        e.a.a.c_2.a().a(new ActivityResultRecord(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set power frequency setting fail");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }

    @Override
    public void onSuccess() {
        activity.powerFrequency = activity.pendingPowerFrequency;
        e.a.a.c_2.a().a(new ActivityResultRecord(SettingActivity.ResultCode.SUCCESS));
    }
}
