/*
 * Scheduled work that sends a device command for one camera through the fragment's relay client. A
 * new CameraRetryListener judges the result and polls again or moves on.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

import com.evrolor.icam.util.CameraStore.CameraSettings;

class ConfigureRunnable implements Runnable {
    final QrCodeFragment owner;
    final CameraSettings device;

    ConfigureRunnable(QrCodeFragment qrCodeFragment, CameraSettings cameraSettings) {
        owner = qrCodeFragment;
        device = cameraSettings;
    }

    @Override
    public void run() {
        owner.relayClient.sendDeviceCommand(device, new CameraRetryListener(this));
    }
}
