/*
 * Reports the result of a vehicle recognition write. Both paths post an IntPoint and a
 * VehicleRecognitionReply with a status code and recogLevel, then call handleAiRecognitionRequest
 * with VEHICLE_RECOG; success uses 0 with the request's level, failure the error code with the
 * unchanged level.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.alert.VehicleRecognitionReply;
import eu.evrolor.cerebro.setting.alert.IntPoint;
import eu.evrolor.cerebro.setting.alert.VehicleRecognitionRequest;
import app.mainthread.MainThreadProvider;

//返回的车辆识别回调
class VehicleRecognitionCallback extends CameraSettingClient.JsonCallback {

    final SettingActivity activity;
    final VehicleRecognitionRequest alertParam;

    VehicleRecognitionCallback(SettingActivity settingactivity, VehicleRecognitionRequest phonebookrow) {
        activity = settingactivity;
        alertParam = phonebookrow;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new IntPoint(i, activity.recogLevel));
        MainThreadProvider.getInstance().post(new VehicleRecognitionReply(i, activity.recogLevel));
        activity.handleAiRecognitionRequest(i, SettingActivity.AiRecognitionType.VEHICLE_RECOG);
    }

    @Override
    public void onSuccess() {
        // Set before the posts so both events report it; a requested level of 2 is posted as (0,
        // 2).
        activity.recogLevel = alertParam.level;
        MainThreadProvider.getInstance().post(new IntPoint(0, activity.recogLevel));
        MainThreadProvider.getInstance().post(new VehicleRecognitionReply(0, activity.recogLevel));
        activity.handleAiRecognitionRequest(0, SettingActivity.AiRecognitionType.VEHICLE_RECOG);
    }
}
