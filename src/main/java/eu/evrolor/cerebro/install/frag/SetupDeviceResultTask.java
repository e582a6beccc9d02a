/*
 * Runnable that hands a setup payload to one SetupDeviceFrag step chosen by type: 1 runs setup
 * step one, 2 sends the time sync and 3 sends the AP configuration.
 */
package eu.evrolor.cerebro.install.frag;

class SetupDeviceResultTask implements Runnable {

    final SetupDeviceFrag frag;

    final int type;

    final String payload;

    SetupDeviceResultTask(SetupDeviceFrag frag, int type, String payload) {
        this.frag = frag;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Any other type value falls through the switch and does nothing.
        switch(type) {
            case 2:
                frag.sendTimeSync(payload);
                break;

            case 1:
                frag.runSetupStep1(payload);
                break;

            case 3:
                frag.sendApConfig(payload);
                break;
        }
    }
}
