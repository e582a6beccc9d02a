/*
 * Runnable, posted on the main looper by DiscoveryListener, that marks the client with the
 * RELAY_DISABLED error.
 */
package eu.evrolor.cerebro.setting;

class RelayDisabledTask implements Runnable {
    final DiscoveryListener discovery;

    RelayDisabledTask(DiscoveryListener discoveryListener) {
        this.discovery = discoveryListener;
    }

    @Override
    public void run() {
        discovery.controller.setError(CameraSettingClient.ErrorType.RELAY_DISABLED);
    }
}
