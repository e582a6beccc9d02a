/*
 * Handles the negative button of the pairing error dialog. It reaches the pairing activity through
 * the runnable and the result callback that built the dialog, then finishes that activity.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

class FinishOnClickListener
        implements DialogInterface.OnClickListener {

    final PairingErrorDialogRunnable owner;

    FinishOnClickListener(PairingErrorDialogRunnable pairingerrordialogrunnable) {
        owner = pairingerrordialogrunnable;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        owner.owner.activity.activity.finish();
    }
}
