/*
 * Handles the reply to a fire-detection request. On success it copies option.value into the
 * activity's shared detectionSetting, then posts IntPairF and FireDetectionReply with result code
 * 0 and calls handleAiRecognitionRequest with FIRE_DETECTION. On failure it posts the same events
 * and makes the same call with the failure code and the unchanged setting.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.FireDetectionRequest;
import eu.evrolor.cerebro.setting.alert.FireDetectionReply;
import eu.evrolor.cerebro.setting.alert.IntPairF;

class FireDetectionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final FireDetectionRequest option;

    FireDetectionCallback(SettingActivity activity, FireDetectionRequest option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onFailure(int value) {
        MainThreadProvider.getInstance().post(new IntPairF(value, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new FireDetectionReply(value, activity.detectionSetting));
        activity.handleAiRecognitionRequest(value, SettingActivity.AiRecognitionType.FIRE_DETECTION);
    }

    @Override
    public void onSuccess() {
        // Assigned before the posts so that both events report the newly accepted value.
        activity.detectionSetting = option.value;
        MainThreadProvider.getInstance().post(new IntPairF(0, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new FireDetectionReply(0, activity.detectionSetting));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.FIRE_DETECTION);
    }
}
