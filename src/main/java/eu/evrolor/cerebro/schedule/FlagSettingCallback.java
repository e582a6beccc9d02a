/*
 * Receives feature flags from CameraSettingClient and copies them into the activity.
 * supportFixCapture goes to fixCaptureEnabled and supportRing goes to overrideFixCapture; runMode
 * is not used.
 */
package eu.evrolor.cerebro.schedule;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class FlagSettingCallback extends CameraSettingClient.FaceRecognitionListener {

    final ScheduleActivity activity;

    FlagSettingCallback(ScheduleActivity a) {
        activity = a;
    }

    @Override
    public void onResult(boolean supportFixCapture, boolean supportRing, int runMode) {
        activity.fixCaptureEnabled = supportFixCapture;
        activity.overrideFixCapture = supportRing;
    }

    /**
     * A failure leaves both flags at their previous values.
     */
    @Override
    public void onFailure(int reason) {

    }

}
