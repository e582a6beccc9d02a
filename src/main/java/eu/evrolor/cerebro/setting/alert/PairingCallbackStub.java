/*
 * State listener for controller pairing. Its three overrides, for device not found, device found
 * and search started, have empty bodies, so these events cause no action.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class PairingCallbackStub extends CameraSettingClient.StateListener {

    final ControllerPairingActivity activity;

    PairingCallbackStub(ControllerPairingActivity controllerpairingactivity) {
        activity = controllerpairingactivity;
    }

    @Override
    public void onDeviceNotFound() {
    }

    @Override
    public void onDeviceFound(String s, String s1) {
    }

    @Override
    public void onSearchStarted() {
    }
}
