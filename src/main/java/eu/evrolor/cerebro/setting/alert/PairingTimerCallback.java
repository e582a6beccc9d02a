package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class PairingTimerCallback extends CameraSettingClient.LoadingListener {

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
