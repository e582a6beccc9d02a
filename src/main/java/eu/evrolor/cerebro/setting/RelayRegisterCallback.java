/*
 * Completes the relay registration that DiscoveryListener starts. Success marks the client as
 * registered in RELAY mode and drains its listeners after loadAuthCode. Failure turns the relay
 * off and reports the error.
 */
package eu.evrolor.cerebro.setting;

import app.aws.RelayClient;

class RelayRegisterCallback implements RelayClient.ResultCallback {
    final DiscoveryListener discovery;

    RelayRegisterCallback(DiscoveryListener discoveryListener) {
        this.discovery = discoveryListener;
    }

    @Override
    public void onResult(int i, byte[] bArr) {
        discovery.controller.relayRegistered = true;
        discovery.controller.connectionMode = CameraSettingClient.ConnectionMode.RELAY;
        if (discovery.controller.loadAuthCode()) {
            discovery.controller.drainListenerQueue();
        }
    }

    @Override
    public void onFailure(int i) {
        // Clearing both flags makes a later NOT_FOUND_DEV take the relay-disabled path instead of
        // trying to register again.
        discovery.controller.relayEnabled = false;
        discovery.controller.relayRegistered = false;
        discovery.controller.setError(CameraSettingClient.ErrorType.RELAY_REGISTRATION);
        discovery.controller.showErrorForCode(i);
    }
}
