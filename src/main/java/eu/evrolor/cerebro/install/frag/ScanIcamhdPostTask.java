/*
 * Runnable that posts a GoSetupIcamHdEvent to the main thread through MainThreadProvider, reading
 * the fragment's amid, devPassword and devMac when it runs, not when it is built.
 */
package eu.evrolor.cerebro.install.frag;

import app.mainthread.MainThreadProvider;

class ScanIcamhdPostTask implements Runnable {

    final ScanIcamhdBottomDescFrag frag;

    ScanIcamhdPostTask(ScanIcamhdBottomDescFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        MainThreadProvider.getInstance().post(new GoSetupIcamHdEvent(frag.amid, frag.devPassword, frag.devMac));
    }
}
