/*
 * Runs one deferred relay action for a device key: 1 resends setup, 2 resends time sync, and any
 * other number does nothing.
 */
package eu.evrolor.cerebro.install.onkyo.pairing;

class RelayActionRunnable implements Runnable {
    final QrCodeFragment owner;
    final int action;
    final String deviceKey;

    RelayActionRunnable(QrCodeFragment qrCodeFragment, int i, String str) {
        owner = qrCodeFragment;
        action = i;
        deviceKey = str;
    }

    @Override
    public void run() {
        // These numbers match the ones DeviceSetupCallback and SetupResultCallback pass to
        // retryConnection.
        switch (action) {
            case 1:
                owner.sendSetup(deviceKey);
                return;
            case 2:
                owner.syncTime(deviceKey);
                return;
            default:
                return;
        }
    }
}
