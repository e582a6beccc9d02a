package eu.evrolor.cerebro.wifichange;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class StartCommandCallback extends CameraSettingClient.StateListener {
    final WifiChangeSetupDevFrag owner;

    StartCommandCallback(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        com.evrolor.icam.util.Logger.buildLogMessage("SettingCommand Start");
    }

    @Override
    public void onError(String id, String error) {
    }

    @Override
    public void onStop() {
    }
}
