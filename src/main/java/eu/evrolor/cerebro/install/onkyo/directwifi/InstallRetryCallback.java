/*
 * On a relay reply it requests the device's full configuration, and WpsCallback then either
 * finishes the install or calls retry. Each failure schedules another poll 5 s later through
 * retryDeviceInstall.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import app.aws.RelayClient;
import app.cgi.payload.CgiPayload;
import app.cgi.request.EmptyRequest;
import app.cgi.request.GetAllCfgRequest;

final class InstallRetryCallback implements RelayClient.ResultCallback {
    final DeviceInstallRunnable installTask;

    InstallRetryCallback(DeviceInstallRunnable runnable) {
        installTask = runnable;
    }

    @Override
    public void onResult(int statusCode, byte[] responseData) {
        CgiPayload payload = new CgiPayload(
                new GetAllCfgRequest(new EmptyRequest()));

        installTask.fragment.relayClient.sendRequest(payload,
                new WpsCallback(this));
    }

    @Override
    public void onFailure(int statusCode) {
        retry();
    }

    /**
     * Shared by both callbacks. At 24 counted attempts, about 24 × 5 s = 2 minutes of polling, it
     * gives up and calls startRelayInstall.
     */
    final void retry() {
        installTask.fragment.retryCount++;

        if (installTask.fragment.retryCount >= 24) {
            // Remove the old camera and retrigger the installation process.
            installTask.fragment.startRelayInstall();
        } else {
            installTask.fragment.retryDeviceInstall(installTask.device);
        }
    }
}
