/*
 * Runnable that dismisses the fragment's progress display first and then starts the device
 * installation.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

class EthernetStartTask implements Runnable {

    final EthernetConnectionFrag frag;
    EthernetStartTask(EthernetConnectionFrag fra){
        frag=fra;
    }

    @Override
    public void run() {
        frag.dismissProgress();
        frag.installDevice();
    }
}
