package eu.evrolor.cerebro.setting;

import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.alert.BoolIntRecord;
import eu.evrolor.cerebro.setting.alert.IntPair4;
import eu.evrolor.cerebro.setting.alert.IntPairRecord;

//宠物侦测
class DogDetectionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final BoolIntRecord alertParam;

    DogDetectionCallback(SettingActivity settingactivity, BoolIntRecord boolintrecord) {
        activity = settingactivity;
        alertParam = boolintrecord;
    }

    @Override
    public void onFailure(int i) {
        c_2.a().a(new IntPairRecord(i, activity.recogLevel));
        c_2.a().a(new IntPair4(i, activity.recogLevel));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.DOG_DETECTION);
    }

    @Override
    public void onSuccess() {
        activity.recogLevel = alertParam.count;
        c_2.a().a(new IntPairRecord(0, activity.recogLevel));
        c_2.a().a(new IntPair4(0, activity.recogLevel));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.DOG_DETECTION);
    }
}
