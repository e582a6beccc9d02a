/*
 * Runnable that retries authentication for a CameraSettingClient and drains its queued listeners
 * only when loadAuthCode returns true.
 */
package eu.evrolor.cerebro.setting;

class ReconnectTask implements Runnable {
    final CameraSettingClient controller;

    ReconnectTask(CameraSettingClient cameraSettingClient) {
        this.controller = cameraSettingClient;
    }

    @Override
    public void run() {
        if (this.controller.loadAuthCode()) {
            this.controller.drainListenerQueue();
        }
    }
}
