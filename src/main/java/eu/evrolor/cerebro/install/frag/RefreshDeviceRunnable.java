/*
 * When run, calls startInstall on the SetupDeviceFrag given at construction.
 */
package eu.evrolor.cerebro.install.frag;

class RefreshDeviceRunnable implements Runnable {
    RefreshDeviceRunnable(SetupDeviceFrag setupFrag) {
        this.frag = setupFrag;
    }

    final SetupDeviceFrag frag;

    @Override
    public void run() {
        this.frag.startInstall();
    }

}
