/*
 * Wires the dialog's Cancel button to AuthApiDialog.cancelAuth, which closes the dialog and
 * releases its timer and receiver.
 */
package eu.evrolor.cerebro.setting.misc;

import android.content.DialogInterface;

class AuthCancelListener implements DialogInterface.OnClickListener {
    final AuthApiDialog authDialog;

    AuthCancelListener(AuthApiDialog dialog) {
        authDialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        authDialog.cancelAuth();
    }
}
