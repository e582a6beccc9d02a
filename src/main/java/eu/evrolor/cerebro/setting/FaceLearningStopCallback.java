/*
 * Receives the outcome of stopping face recognition learning and only writes a log line for
 * success or failure; it changes no activity state and posts no event.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;

class FaceLearningStopCallback extends CameraSettingClient.FaceStopListener {

    final SettingActivity activity;

    FaceLearningStopCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onFailure(int i) {
        Logger.buildLogMessage("onStopFaceRecognitionLearningRequest: failure");
    }

    @Override
    public void onSuccess() {
        Logger.buildLogMessage("onStopFaceRecognitionLearningRequest: success");
    }
}
