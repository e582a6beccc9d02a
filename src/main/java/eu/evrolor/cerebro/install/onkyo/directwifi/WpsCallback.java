/*
 * Handles the reply to the full-configuration request. Success moves on to the welcome page
 * through goToWpsNextStep, and failure goes through InstallRetryCallback's shared retry count.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import app.aws.RelayClient;

final class WpsCallback implements RelayClient.ResultCallback {
    final InstallRetryCallback retryCallback;

    WpsCallback(InstallRetryCallback cb) {
        retryCallback = cb;
    }

    @Override
    public void onResult(int statusCode, byte[] responseData) {
        retryCallback.installTask.fragment.goToWpsNextStep();
    }

    @Override
    public void onFailure(int errorCode) {
        retryCallback.retry();
    }
}
