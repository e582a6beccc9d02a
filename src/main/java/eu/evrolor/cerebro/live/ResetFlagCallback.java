/*
 * Handles the reply to the route table send. Failure clears the LiveFragment's busy flag at once;
 * success schedules ResetFlagTask on the fragment's timer with zero delay, and that task clears
 * the flag.
 */
package eu.evrolor.cerebro.live;

import app.aws.RelayClient;

class ResetFlagCallback
        implements RelayClient.ResultCallback {
    final MatrixRequestCallback parent;

    ResetFlagCallback(MatrixRequestCallback paramMatrixRequestCallback) {
        parent = paramMatrixRequestCallback;
    }

    @Override
    public void onFailure(int paramInt) {
        this.parent.owner.busy = false;
    }

    @Override
    public void onResult(int paramInt, byte[] paramArrayOfByte) {
        this.parent.owner.timer.schedule(new ResetFlagTask(this), 0L);
    }
}
