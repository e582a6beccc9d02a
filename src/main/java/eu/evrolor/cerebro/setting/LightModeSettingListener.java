package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.misc.ActivityResultContainer;

class LightModeSettingListener extends CameraSettingClient.SetLightModeSettingListener {

    final SettingActivity activity;

    LightModeSettingListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errno) {
        ActivityResultContainer b = new ActivityResultContainer(SettingActivity.ResultCode.FAIL);
        e.a.a.c_2.a().a(b);
        Logger.logWarn("Set light mode fail");
        UiHelper.showTimedToast(activity.activity, errno, "");
    }

    @Override
    public void onSuccess() {
        activity.lightModeSetting = activity.newLightModeSetting;

        ActivityResultContainer b = new ActivityResultContainer(SettingActivity.ResultCode.SUCCESS);
        e.a.a.c_2.a().a(b);
    }
}
