package eu.evrolor.cerebro.setting;

import org.json.JSONArray;

import com.evrolor.icam.util.UiHelper;
import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.alert.McArrayHolder;

class AlertListCallback extends CameraSettingClient.PrivacyModeListener {

    final SettingActivity activity;

    AlertListCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(PowerState2 powerstate2, JSONArray jsonarray) {
        activity.privacyMode = new McArrayHolder(powerstate2, jsonarray);
        c_2.a().a(activity.privacyMode);
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
