/*
 * Handles a relay request on behalf of a LiveFragment. Failure clears busy. Success sends a 4x4
 * route table of zeros with a ResetFlagCallback, which clears busy later; if relayCommand is null,
 * nothing is sent.
 */
package eu.evrolor.cerebro.live;

import app.aws.RelayClient;

class MatrixRequestCallback
        implements RelayClient.ResultCallback {
    final LiveFragment owner;

    MatrixRequestCallback(LiveFragment paramLiveFragment) {
        owner = paramLiveFragment;
    }

    @Override
    public void onFailure(int paramInt) {
        this.owner.busy = false;
    }

    @Override
    public void onResult(int paramInt, byte[] paramArrayOfByte) {
        if (this.owner.relayCommand == null) {
            return;
        }
        this.owner.relayCommand.sendRouteTable(new int[4][4], new ResetFlagCallback(this));
    }
}
