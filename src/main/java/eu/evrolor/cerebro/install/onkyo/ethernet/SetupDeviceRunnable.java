/*
 * Runs sendSetupConfig for one chosen device MAC; handleFoundDevices posts it to the UI thread
 * after stopping the search.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

class SetupDeviceRunnable implements Runnable {
    final EthernetConnectionFrag fragment;
    final String mac;

    SetupDeviceRunnable(EthernetConnectionFrag fragment, String mac) {
        this.fragment = fragment;
        this.mac = mac;
    }

    @Override
    public void run() {
        fragment.sendSetupConfig(mac);
    }
}
