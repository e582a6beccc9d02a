/*
 * Runs one delayed retry queued by retryWithMode on the thread of the Handler that posted it. It
 * re-sends one local step to the device at mac; unknown modes do nothing.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

final class ModeDispatchRunnable implements Runnable {
    final DirectWiFiConnectionFrag fragment;
    final int mode;
    final String mac;

    ModeDispatchRunnable(DirectWiFiConnectionFrag frag, int mode, String mac) {
        this.fragment = frag;
        this.mode = mode;
        this.mac = mac;
    }

    @Override
    public void run() {
        // 1: device config, 2: time settings, 3: access point list
        switch (mode) {
            case 1:
                fragment.sendSetupConfig(mac);
                break;
            case 2:
                fragment.sendTimeSettings(mac);
                break;
            case 3:
                fragment.sendApSettings(mac);
                break;
            default:
                break;
        }
    }
}
