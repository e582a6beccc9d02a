/*
 * Negative-button handler of the user type dialog that only closes the dialog; the held
 * TypeDialogClickListener is never used.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final TypeDialogClickListener outer;
    DismissListener(TypeDialogClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
