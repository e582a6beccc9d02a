/*
 * Handles the reply to an age-detection request for SettingActivity. On success it copies
 * option.value into the shared activity.detectionSetting, then posts IntPair2 and IntValuePair
 * through MainThreadProvider and calls handleAiRecognitionRequest with AGE_DETECTION. On failure
 * it sends the same two events and the same call, but with the failure code and the unchanged
 * setting.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.IntHolder;
import eu.evrolor.cerebro.setting.alert.IntPair2;
import eu.evrolor.cerebro.setting.alert.IntValuePair;

class AgeDetectionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final IntHolder  option;

    AgeDetectionCallback(SettingActivity activity, IntHolder  option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onFailure(int value) {
        MainThreadProvider.getInstance().post(new IntPair2(value, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new IntValuePair(value, activity.detectionSetting));
        activity.handleAiRecognitionRequest(value, SettingActivity.AiRecognitionType.AGE_DETECTION);
    }

    @Override
    public void onSuccess() {
        // Assigned before the posts so both events carry the new value; 0 is passed as the success
        // result code.
        activity.detectionSetting = option.value;
        MainThreadProvider.getInstance().post(new IntPair2(0, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new IntValuePair(0, activity.detectionSetting));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.AGE_DETECTION);
    }
}
