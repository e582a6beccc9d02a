/*
 * Calls cancelAll and then refresh on the activity's pairing client, always in that order.
 */
package eu.evrolor.cerebro.setting.alert;

class PairingStartRunnable
        implements Runnable {

    final ControllerPairingActivity activity;

    PairingStartRunnable(ControllerPairingActivity controllerpairingactivity) {
        activity = controllerpairingactivity;
    }

    public void run() {
        activity.pairing.cancelAll();
        activity.pairing.refresh();
    }
}
