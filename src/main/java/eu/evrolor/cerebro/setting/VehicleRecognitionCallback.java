package eu.evrolor.cerebro.setting;

import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.alert.IntPair3;
import eu.evrolor.cerebro.setting.alert.IntPoint;
import eu.evrolor.cerebro.setting.alert.PhoneBookRow;

//返回的车辆识别回调
class VehicleRecognitionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final PhoneBookRow alertParam;

    VehicleRecognitionCallback(SettingActivity settingactivity, PhoneBookRow phonebookrow) {
        activity = settingactivity;
        alertParam = phonebookrow;
    }

    @Override
    public void onFailure(int i) {
        c_2.a().a(new IntPoint(i, activity.recogLevel));
        c_2.a().a(new IntPair3(i, activity.recogLevel));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.VEHICLE_RECOG);
    }

    @Override
    public void onSuccess() {
        activity.recogLevel = alertParam.level;
        c_2.a().a(new IntPoint(0, activity.recogLevel));
        c_2.a().a(new IntPair3(0, activity.recogLevel));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.VEHICLE_RECOG);
    }
}
