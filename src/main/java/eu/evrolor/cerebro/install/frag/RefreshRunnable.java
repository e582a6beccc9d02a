/*
 * Runnable that only hides the setup fragment's progress indicator.
 */
package eu.evrolor.cerebro.install.frag;

class RefreshRunnable implements Runnable {

    final SetupIcamhdFrag frag;

    RefreshRunnable(SetupIcamhdFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        frag.hideProgress();
    }
}
