/*
 * Posted by connectToDeviceAp when the phone is already on the hotspot, so local install starts at
 * once.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

final class StartLocalInstallRunnable implements Runnable {
    final DirectWiFiConnectionFrag fragment;

    StartLocalInstallRunnable(DirectWiFiConnectionFrag frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        fragment.startLocalInstall();
    }
}
