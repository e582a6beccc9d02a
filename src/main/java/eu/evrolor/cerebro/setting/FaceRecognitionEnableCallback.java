/*
 * Mirror of the disable path for turning face recognition on. Success sets faceRecognitionOn to
 * true and recogLevel to the request's index; failure resets faceRecognitionOn to false and keeps
 * recogLevel. Both post an IntPairE and an IntIntFlag with the status code, 0 for success, then
 * call handleAiRecognitionRequest with FACR_RECOG_ENABLE.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.alert.IndexHolder;
import eu.evrolor.cerebro.setting.alert.IntIntFlag;
import eu.evrolor.cerebro.setting.alert.IntPairE;
import app.mainthread.MainThreadProvider;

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
        MainThreadProvider.getInstance().post(new IntPairE(i, activity.recogLevel));
        MainThreadProvider.getInstance().post(new IntIntFlag(i, activity.recogLevel, activity.faceRecognitionOn));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.FACR_RECOG_ENABLE);
    }

    @Override
    public void onSuccess() {
        activity.faceRecognitionOn = true;
        // State is set before posting, so an index of 2 is reported as (0, 2) and (0, 2, true).
        activity.recogLevel = alertParam.index;
        MainThreadProvider.getInstance().post(new IntPairE(0, activity.recogLevel));
        MainThreadProvider.getInstance().post(new IntIntFlag(0, activity.recogLevel, activity.faceRecognitionOn));

        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.FACR_RECOG_ENABLE);
    }
}
