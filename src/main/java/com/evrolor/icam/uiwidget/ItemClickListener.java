/*
 * Passes a list row click to the builder's itemListener with the row position as the which value,
 * then dismisses the dialog.
 */
package com.evrolor.icam.uiwidget;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final Dialogs.ConfirmDialogBuilder builder;
    final Dialogs dialog;

    ItemClickListener(Dialogs.ConfirmDialogBuilder builder, Dialogs dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int item, long id) {
        builder.itemListener.onClick(dialog, item);
        dialog.dismiss();
    }
}
