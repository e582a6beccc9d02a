/*
 * Dialog button handler that passes true to the fragment's setDialogShowing, the same value
 * ContactSaveListener passes after a save succeeds.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;

class ContactDialogCancelListener implements DialogInterface.OnClickListener {
    final EmergencyContactsFrag frag;

    ContactDialogCancelListener(EmergencyContactsFrag emergencyContactsFrag) {
        this.frag = emergencyContactsFrag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        frag.setDialogShowing(dialogInterface, true);
    }
}
