package eu.evrolor.cerebro.setting;

import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.alert.BoolIntPair2;
import eu.evrolor.cerebro.setting.alert.IntPair;
import eu.evrolor.cerebro.setting.alert.IntPair5;

//人员智能侦测
class HumanRecognitionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final BoolIntPair2 alertParam;

    HumanRecognitionCallback(SettingActivity settingactivity, BoolIntPair2 boolintpair2) {
        activity = settingactivity;
        alertParam = boolintpair2;
    }

    @Override
    public void onFailure(int i) {
        c_2.a().a(new IntPair5(i, activity.recogLevel));
        c_2.a().a(new IntPair(i, activity.recogLevel));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.HUMAN_RECOG);
    }

    @Override
    public void onSuccess() {
        activity.recogLevel = alertParam.count;
        c_2.a().a(new IntPair5(0, activity.recogLevel));
        c_2.a().a(new IntPair(0, activity.recogLevel));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.HUMAN_RECOG);
    }
}
