/*
 * Sends the relay setup request with the fragment's local token, an empty second argument and its
 * time zone, but only while setup is unfinished and the fragment is resumed. RelaySetupListener
 * receives the reply.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

import com.evrolor.icam.util.Logger;

class RelaySetupRunnable implements Runnable {
    final EthernetConnectionFrag fragment;

    RelaySetupRunnable(EthernetConnectionFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.setupDone && fragment.isResumed()) {
            fragment.relayClient.setupDevice(fragment.localToken, "", fragment.timeZoneOffset, fragment.timeZoneId, fragment.relayListener);
        } else {
            Logger.logWarn("relaySetupDevTask setup device already success or leave fragment");
        }
    }
}
