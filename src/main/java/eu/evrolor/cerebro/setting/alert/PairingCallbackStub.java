package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class PairingCallbackStub extends CameraSettingClient.StateListener {

    final ControllerPairingActivity activity;

    PairingCallbackStub(ControllerPairingActivity controllerpairingactivity) {
        activity = controllerpairingactivity;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onResult(String s, String s1) {
    }

    @Override
    public void onStarted() {
    }
}
