/*
 * Final step of the camera poll. A successful config read moves the fragment to setup, and a
 * failure counts as one more poll through CameraRetryListener.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import app.aws.RelayClient;

class ReadyCallback implements RelayClient.ResultCallback {
    final CameraRetryListener retry;

    ReadyCallback(CameraRetryListener listener) {
        retry = listener;
    }

    @Override
    public void onResult(int retStatus, byte[] content) {
        retry.step.owner.navigateToSetup();
    }

    @Override
    public void onFailure(int retStatus) {
        retry.retry();
    }
}
