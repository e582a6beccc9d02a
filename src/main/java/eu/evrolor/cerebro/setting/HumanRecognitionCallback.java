/*
 * Reports the result of a human recognition write. Both paths post an IntPair5 and an IntPair with
 * a status code and recogLevel, then call handleAiRecognitionRequest with HUMAN_RECOG; success
 * uses 0 and the request's count, failure the error code and the old level.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.alert.HumanRecognitionRequest;
import eu.evrolor.cerebro.setting.alert.IntPair;
import eu.evrolor.cerebro.setting.alert.IntPair5;
import app.mainthread.MainThreadProvider;

//人员智能侦测
class HumanRecognitionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final HumanRecognitionRequest alertParam;

    HumanRecognitionCallback(SettingActivity settingactivity, HumanRecognitionRequest boolintpair2) {
        activity = settingactivity;
        alertParam = boolintpair2;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new IntPair5(i, activity.recogLevel));
        MainThreadProvider.getInstance().post(new IntPair(i, activity.recogLevel));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.HUMAN_RECOG);
    }

    @Override
    public void onSuccess() {
        // Stored first so both events carry it; a count of 5 yields (0, 5).
        activity.recogLevel = alertParam.count;
        MainThreadProvider.getInstance().post(new IntPair5(0, activity.recogLevel));
        MainThreadProvider.getInstance().post(new IntPair(0, activity.recogLevel));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.HUMAN_RECOG);
    }
}
