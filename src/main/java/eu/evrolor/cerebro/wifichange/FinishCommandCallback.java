/*
 * Idle listener installed on each new setting client; both of its callbacks are empty, so idle
 * transitions have no effect here.
 */
package eu.evrolor.cerebro.wifichange;

import eu.evrolor.cerebro.setting.CameraSettingClient;

class FinishCommandCallback extends CameraSettingClient.IdleListener {
    final WifiChangeSetupDevFrag owner;

    FinishCommandCallback(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onStarted() {
    }
}
