/*
 * Handles a choice in the cloud policy dialog. It ignores one index that depends on the stored
 * license type, and passes any other index to setMediaServerEnabled before closing the dialog.
 */
package eu.evrolor.cerebro.setting.misc;

import android.content.DialogInterface;

import eu.evrolor.cerebro.setting.LicenseType;

class PolicyDialogClickListener implements DialogInterface.OnClickListener {
    final MiscFrag fragment;

    PolicyDialogClickListener(MiscFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the license type is FREE, index 0 is ignored; for any other type, index 1 is. For
        // example, a FREE license with which 1 calls setMediaServerEnabled(1).
        if (which != (fragment.cloudStatus == LicenseType.FREE ? 0 : 1)) {
            fragment.setMediaServerEnabled(which);
            dialog.cancel();
        }
    }
}
