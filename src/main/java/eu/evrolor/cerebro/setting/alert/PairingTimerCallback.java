/*
 * Idle listener that starts the pairing countdown timer when onStarted fires and ignores
 * onFinished. The progress bar therefore begins counting only once the client reports a start.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class PairingTimerCallback extends CameraSettingClient.IdleListener {

    final ControllerPairingActivity activity;

    PairingTimerCallback(ControllerPairingActivity controllerpairingactivity) {
        activity = controllerpairingactivity;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onStarted() {
        activity.countdownTimer.start();
    }
}
