/*
 * Calls the builder's positiveListener with BUTTON_POSITIVE on a positive-button click, then
 * dismisses; the listener is read at click time, so it must still be set.
 */
package com.evrolor.icam.uiwidget;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final Dialogs.ConfirmDialogBuilder builder;
    final Dialogs dialog;

    PositiveButtonListener(Dialogs.ConfirmDialogBuilder builder, Dialogs dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        dialog.dismiss();
    }
}
