package eu.evrolor.cerebro.setting;

import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.alert.IndexHolder;
import eu.evrolor.cerebro.setting.alert.IntIntFlag;
import eu.evrolor.cerebro.setting.alert.IntPairE;

//脸部识别回调
class FaceRecognitionEnableCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final IndexHolder alertParam;

    FaceRecognitionEnableCallback(SettingActivity settingactivity, IndexHolder indexholder) {
        activity = settingactivity;
        alertParam = indexholder;
    }

    @Override
    public void onFailure(int i) {
        activity.faceRecognitionOn = false;
        c_2.a().a(new IntPairE(i, activity.recogLevel));
        c_2.a().a(new IntIntFlag(i, activity.recogLevel, activity.faceRecognitionOn));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.FACR_RECOG_ENABLE);
    }

    @Override
    public void onSuccess() {
        activity.faceRecognitionOn = true;
        activity.recogLevel = alertParam.index;
        c_2.a().a(new IntPairE(0, activity.recogLevel));
        c_2.a().a(new IntIntFlag(0, activity.recogLevel, activity.faceRecognitionOn));

        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.FACR_RECOG_ENABLE);
    }
}
