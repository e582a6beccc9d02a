package eu.evrolor.cerebro.setting;

import app.mainthread.c_2;
import eu.evrolor.cerebro.setting.alert.IntHolder2;
import eu.evrolor.cerebro.setting.alert.IntIntFlag;
import eu.evrolor.cerebro.setting.alert.IntPairC;

//关闭脸部识别回调
class FaceRecognitionDisableCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;

    final IntHolder2 alertParam;

    FaceRecognitionDisableCallback(SettingActivity settingactivity, IntHolder2 intholder2) {
        activity = settingactivity;
        alertParam = intholder2;
    }
    
    //错误状态
    @Override
    public void onFailure(int i) {
        activity.faceRecognitionOn = true;
        c_2.a().a(new IntPairC(i, activity.recogLevel));
        c_2.a().a(new IntIntFlag(i, activity.recogLevel, activity.faceRecognitionOn));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.FACE_RECOG_DISABLE);
    }

    //正常状态
    @Override
    public void onSuccess() {
        activity.faceRecognitionOn = false;
        activity.recogLevel = alertParam.value;
        c_2.a().a(new IntPairC(0, activity.recogLevel));
        c_2.a().a(new IntIntFlag(0, activity.recogLevel, activity.faceRecognitionOn)); 
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.FACE_RECOG_DISABLE);
    }
}
