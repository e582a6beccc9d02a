/*
 * Ends pairing as canceled when the camera list dialog closes without a choice. After a click, the
 * confirmed flag stops this from happening.
 */
package eu.evrolor.cerebro.actions;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final PAIR_DEVICE device;

    DialogDismissListener(PAIR_DEVICE a) {
        device = a;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // User cancel the dialog
        if (!device.confirmed) {
            device.finishWithError(PAIR_DEVICE.PairError.CANCELED);
        }
    }
}
