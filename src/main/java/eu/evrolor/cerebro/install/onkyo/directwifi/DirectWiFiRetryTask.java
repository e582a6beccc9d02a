/*
 * Runnable that calls the fragment's sendSetupConfig with the device id captured when it was
 * built.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

class DirectWiFiRetryTask implements Runnable {

    final DirectWiFiConnectionFrag frag;

    final String devId;

    DirectWiFiRetryTask(DirectWiFiConnectionFrag frag, String devId) {
        this.frag = frag;
        this.devId = devId;
    }

    @Override
    public void run() {
        this.frag.sendSetupConfig(this.devId);
    }
}
