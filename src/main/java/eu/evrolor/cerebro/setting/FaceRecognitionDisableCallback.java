/*
 * Reports the result of turning face recognition off. Success sets faceRecognitionOn to false and
 * recogLevel to the request's value; failure sets faceRecognitionOn back to true and keeps
 * recogLevel. Either way it posts an IntPairC and an IntIntFlag with the status code, 0 for
 * success, then calls handleAiRecognitionRequest with FACE_RECOG_DISABLE.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.alert.FaceRecognitionOffRequest;
import eu.evrolor.cerebro.setting.alert.IntIntFlag;
import eu.evrolor.cerebro.setting.alert.IntPairC;
import app.mainthread.MainThreadProvider;

//关闭脸部识别回调
class FaceRecognitionDisableCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;

    final FaceRecognitionOffRequest alertParam;

    FaceRecognitionDisableCallback(SettingActivity settingactivity, FaceRecognitionOffRequest intholder2) {
        activity = settingactivity;
        alertParam = intholder2;
    }
    
    //错误状态
    @Override
    public void onFailure(int i) {
        // Marks recognition as still on, since the switch-off was not applied.
        activity.faceRecognitionOn = true;
        MainThreadProvider.getInstance().post(new IntPairC(i, activity.recogLevel));
        MainThreadProvider.getInstance().post(new IntIntFlag(i, activity.recogLevel, activity.faceRecognitionOn));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.FACE_RECOG_DISABLE);
    }

    //正常状态
    @Override
    public void onSuccess() {
        activity.faceRecognitionOn = false;
        activity.recogLevel = alertParam.value;
        MainThreadProvider.getInstance().post(new IntPairC(0, activity.recogLevel));
        MainThreadProvider.getInstance().post(new IntIntFlag(0, activity.recogLevel, activity.faceRecognitionOn)); 
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.FACE_RECOG_DISABLE);
    }
}
