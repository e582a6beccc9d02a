/*
 * Lets retryConnection close the progress dialog when it gives up.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search;

class HideProgressRunnable implements Runnable {
    final IcamHdSetupFragment fragment;

    HideProgressRunnable(IcamHdSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideProgress();
    }
}
