/*
 * Handles the reply to a gender-detection request. On success it copies option.value into the
 * activity's shared detectionSetting, then posts IntPairG and GenderDetectionReply with result
 * code 0 and calls handleAiRecognitionRequest with GENDER_DETECTION. On failure it sends the same
 * notifications with the failure code, and the setting is left unchanged.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.GenderDetectionReply;
import eu.evrolor.cerebro.setting.alert.IntPairG;
import eu.evrolor.cerebro.setting.alert.ValueHolder;

class GenderDetectionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final ValueHolder  option;

    GenderDetectionCallback(SettingActivity activity, ValueHolder option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onFailure(int value) {
        MainThreadProvider.getInstance().post(new IntPairG(value, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new GenderDetectionReply(value, activity.detectionSetting));
        activity.handleAiRecognitionRequest(value, SettingActivity.AiRecognitionType.GENDER_DETECTION);
    }

    @Override
    public void onSuccess() {
        // Written first so that the posted events carry the new value.
        activity.detectionSetting = option.value;
        MainThreadProvider.getInstance().post(new IntPairG(0, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new GenderDetectionReply(0, activity.detectionSetting));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.GENDER_DETECTION);
    }
}
