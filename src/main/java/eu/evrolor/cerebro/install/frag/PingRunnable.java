/*
 * Sends one "ping" discovery on the fragment's broadcast socket; ApScanTimer starts one of these
 * per tick.
 */
package eu.evrolor.cerebro.install.frag;

class PingRunnable implements Runnable {

    final ApScanTimer timer;

    PingRunnable(ApScanTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.frag.sendDiscovery(timer.frag.activity, timer.frag.broadcastSocket, "ping");
    }

}
