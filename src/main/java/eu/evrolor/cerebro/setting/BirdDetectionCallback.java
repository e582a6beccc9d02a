/*
 * Handles the reply to a bird-detection request. On success it copies option.count into the
 * activity's shared detectionSetting, then posts SizePair and BirdDetectionReply with result code
 * 0 and calls handleAiRecognitionRequest with BIRD_DETECTION. On failure it posts both events and
 * makes the same call, using the failure code and the unchanged setting.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.BoolIntHolder;
import eu.evrolor.cerebro.setting.alert.BirdDetectionReply;
import eu.evrolor.cerebro.setting.alert.SizePair;

class BirdDetectionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final BoolIntHolder option;

    BirdDetectionCallback(SettingActivity activity, BoolIntHolder option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onFailure(int value) {
        MainThreadProvider.getInstance().post(new SizePair(value, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new BirdDetectionReply(value, activity.detectionSetting));
        activity.handleAiRecognitionRequest(value, SettingActivity.AiRecognitionType.BIRD_DETECTION);
    }

    @Override
    public void onSuccess() {
        // Set before posting so that both events and the later handling see the new count.
        activity.detectionSetting = option.count;
        MainThreadProvider.getInstance().post(new SizePair(0, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new BirdDetectionReply(0, activity.detectionSetting));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.BIRD_DETECTION);
    }
}
