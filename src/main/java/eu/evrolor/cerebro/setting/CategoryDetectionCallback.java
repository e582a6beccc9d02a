/*
 * Handles the reply to a CAT_DETECTION request. On success it copies option.count into the
 * activity's shared detectionSetting, then posts PointPair and IntValueTuple with result code 0
 * and calls handleAiRecognitionRequest. On failure it does the same with the failure code, and
 * detectionSetting keeps its earlier value.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.BoolIntValue;
import eu.evrolor.cerebro.setting.alert.IntValueTuple;
import eu.evrolor.cerebro.setting.alert.PointPair;

class CategoryDetectionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final BoolIntValue option;

    CategoryDetectionCallback(SettingActivity activity, BoolIntValue option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onFailure(int value) {
        MainThreadProvider.getInstance().post(new PointPair(value, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new IntValueTuple(value, activity.detectionSetting));
        activity.handleAiRecognitionRequest(value, SettingActivity.AiRecognitionType.CAT_DETECTION);
    }

    @Override
    public void onSuccess() {
        // Committed before posting, so each event carries the new value rather than the old one.
        activity.detectionSetting = option.count;
        MainThreadProvider.getInstance().post(new PointPair(0, activity.detectionSetting));
        MainThreadProvider.getInstance().post(new IntValueTuple(0, activity.detectionSetting));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.CAT_DETECTION);
    }
}
