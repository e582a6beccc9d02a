/*
 * Calls the builder's neutralListener with BUTTON_NEUTRAL on a neutral-button click, then
 * dismisses; the listener is read at click time, so it must still be set.
 */
package com.evrolor.icam.uiwidget;

import android.content.DialogInterface;
import android.view.View;

class NeutralButtonListener implements View.OnClickListener {
    final Dialogs.ConfirmDialogBuilder builder;
    final Dialogs dialog;

    NeutralButtonListener(Dialogs.ConfirmDialogBuilder builder, Dialogs dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        dialog.dismiss();
    }
}
