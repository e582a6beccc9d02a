/*
 * Runs on the main looper, posted with a 5 s delay by retryDeviceInstall. It asks the relay client
 * to send a command for the stored device and passes the reply to InstallRetryCallback.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import com.evrolor.icam.util.CameraStore;

final class DeviceInstallRunnable implements Runnable {
    final DirectWiFiConnectionFrag fragment;
    final CameraStore.CameraSettings device;

    DeviceInstallRunnable(DirectWiFiConnectionFrag frag, CameraStore.CameraSettings dev) {
        fragment = frag;
        device = dev;
    }

    @Override
    public void run() {
        fragment.relayClient.sendDeviceCommand(device,
                new InstallRetryCallback(this));
    }
}
