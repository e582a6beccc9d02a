/*
 * Calls the builder's negativeListener with BUTTON_NEGATIVE on a negative-button click, then
 * dismisses; the listener is read at click time, so it must still be set.
 */
package com.evrolor.icam.uiwidget;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final Dialogs.ConfirmDialogBuilder builder;
    final Dialogs dialog;

    NegativeButtonListener(Dialogs.ConfirmDialogBuilder builder, Dialogs dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        dialog.dismiss();
    }
}
