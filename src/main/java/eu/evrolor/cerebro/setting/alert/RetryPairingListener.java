/*
 * Handles the retry button of the pairing error dialog. It walks from the runnable to its result
 * callback and calls startPairing on the pairing activity.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

class RetryPairingListener implements DialogInterface.OnClickListener {

    final PairingErrorDialogRunnable owner;

    RetryPairingListener(PairingErrorDialogRunnable pairingerrordialogrunnable) {
        owner = pairingerrordialogrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.activity.startPairing();
    }
}
