/*
 * Dismisses the dialog on a positive-button click with no callback; create() uses it when text is
 * set without a listener.
 */
package com.evrolor.icam.uiwidget;

import android.view.View;

class PositiveDismissListener implements View.OnClickListener {
    final Dialogs.ConfirmDialogBuilder builder;
    final Dialogs dialog;

    PositiveDismissListener(Dialogs.ConfirmDialogBuilder builder, Dialogs dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
