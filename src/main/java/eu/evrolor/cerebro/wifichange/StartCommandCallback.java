/*
 * State listener installed on each new setting client. It only logs when a search starts and
 * leaves the found and not-found callbacks empty, so device results reach the fragment through
 * DeviceStateCallback.
 */
package eu.evrolor.cerebro.wifichange;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class StartCommandCallback extends CameraSettingClient.StateListener {
    final WifiChangeSetupDevFrag owner;

    StartCommandCallback(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onSearchStarted() {
        com.evrolor.icam.util.Logger.buildLogMessage("SettingCommand Start");
    }

    @Override
    public void onDeviceFound(String id, String error) {
    }

    @Override
    public void onDeviceNotFound() {
    }
}
