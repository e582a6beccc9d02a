/*
 * A Runnable that, when run, calls runSetupStep1 on the given SetupDeviceFrag with the device id
 * captured at construction.
 */
package eu.evrolor.cerebro.install.frag;

class SetupDeviceRunnable
        implements Runnable {
    final String deviceId;
    final SetupDeviceFrag frag;

    SetupDeviceRunnable(SetupDeviceFrag frag, String deviceId) {
        this.frag = frag;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        this.frag.runSetupStep1(this.deviceId);
    }
}
