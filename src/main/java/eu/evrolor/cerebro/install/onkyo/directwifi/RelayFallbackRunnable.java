/*
 * Posted to the UI thread after the fifth local failure. It closes the progress dialog and
 * switches to relay install.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

final class RelayFallbackRunnable implements Runnable {
    final DirectWiFiConnectionFrag fragment;

    RelayFallbackRunnable(DirectWiFiConnectionFrag frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        fragment.dismissProgress();
        fragment.startRelayInstall();
    }
}
