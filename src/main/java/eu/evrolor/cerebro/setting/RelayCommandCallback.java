/*
 * Forwards relay replies to CameraSettingClient. A result passes its body to handleCommandResult.
 * A failure may first mark the relay unusable (status 4) or record a RELAY_IO connection error
 * (status -1), then hands null to handleCommandResult.
 */
package eu.evrolor.cerebro.setting;

import app.aws.RelayClient;

class RelayCommandCallback implements RelayClient.ResultCallback {
    
    final CameraSettingClient owner;
    
    RelayCommandCallback(CameraSettingClient _owner) {
        owner = _owner;
    }
    
    @Override
    public void onResult(int statusCode, byte[] body) {
        owner.handleCommandResult(body);
    }
    
    @Override
    public void onFailure(int statusCode) {
        if (statusCode == 4) {
            owner.relayReady = false;
        }
    
        if (statusCode == -1) {
            owner.setConnectionError(CameraSettingClient.ErrorType.RELAY_IO);
        }
    
        // Every failure status ends here, so the owner always gets a result call.
        owner.handleCommandResult(null);
    }

    
}
