/*
 * Runs on the UI thread after a pairing failure and shows an error dialog. Its retry button goes
 * to RetryPairingListener and its no button to FinishOnClickListener. The dialog is stored in the
 * activity's dialog field before it is shown.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

import eu.evrolor.cerebro.R;
import com.evrolor.icam.uiwidget.Dialogs;

class PairingErrorDialogRunnable
        implements Runnable {

    final PairingResultCallback owner;

    PairingErrorDialogRunnable(PairingResultCallback pairingresultcallback) {
        owner = pairingresultcallback;
    }

    public void run() {
        try {
            Dialogs.ConfirmDialogBuilder confirmdialogbuilder = new Dialogs.ConfirmDialogBuilder(owner.activity.activity);
            confirmdialogbuilder.setTitle(R.string.common_error);
            confirmdialogbuilder.setMessage(R.string.install_qr_mode_try_again);
            // Because the dialog is not cancelable, it normally closes only through one of its two
            // buttons.
            confirmdialogbuilder.setCancelable(false);
            confirmdialogbuilder.setItems((CharSequence[]) null, (DialogInterface.OnClickListener) null);
            confirmdialogbuilder.setView(null, 0, 0);
            confirmdialogbuilder.setPositiveButton(R.string.common_retry, new RetryPairingListener(this));
            confirmdialogbuilder.setNegativeButton(android.R.string.no, new FinishOnClickListener(this));
            owner.activity.dialog = confirmdialogbuilder.create();
            owner.activity.dialog.show();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
