package eu.evrolor.cerebro.setting;

import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.alert.StringPairB;

//定义报警设置回调
class AlertSettingCallback extends CameraSettingClient.FaceLearningListener {

    final SettingActivity activity;

    AlertSettingCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(String s, String s1) {
        c_2.a().a(new StringPairB(s, s1));
    }

    @Override
    public void onFailure(int i) {
        c_2.a().a(new StringPairB("", ""));
    }
}
