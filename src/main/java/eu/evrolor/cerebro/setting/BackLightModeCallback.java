package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.misc.ActivityResultRef;

//背光补偿回调
class BackLightModeCallback extends CameraSettingClient.SetFlagCallback {

    final SettingActivity activity;

    BackLightModeCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onFailure(int i) {
        c_2.a().a(new ActivityResultRef(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set back light mode fail");
        UiHelper.showTimedToast(activity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        activity.backLightMode = activity.pendingBackLightMode;
        c_2.a().a(new ActivityResultRef(SettingActivity.ResultCode.SUCCESS));
    }
}
