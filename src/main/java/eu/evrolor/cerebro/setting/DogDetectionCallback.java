/*
 * Reports the result of a dog detection write. Both paths post an IntPairRecord and a
 * DogDetectionReply with a status code and recogLevel, then call handleAiRecognitionRequest with
 * DOG_DETECTION; success uses 0 and the requested count, failure the error code and the unchanged
 * level.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.alert.BoolIntRecord;
import eu.evrolor.cerebro.setting.alert.DogDetectionReply;
import eu.evrolor.cerebro.setting.alert.IntPairRecord;
import app.mainthread.MainThreadProvider;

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
        MainThreadProvider.getInstance().post(new IntPairRecord(i, activity.recogLevel));
        MainThreadProvider.getInstance().post(new DogDetectionReply(i, activity.recogLevel));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.DOG_DETECTION);
    }

    @Override
    public void onSuccess() {
        // Updated before posting so both events carry the new level, e.g. a request count of 3 is
        // posted as (0, 3).
        activity.recogLevel = alertParam.count;
        MainThreadProvider.getInstance().post(new IntPairRecord(0, activity.recogLevel));
        MainThreadProvider.getInstance().post(new DogDetectionReply(0, activity.recogLevel));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.DOG_DETECTION);
    }
}
