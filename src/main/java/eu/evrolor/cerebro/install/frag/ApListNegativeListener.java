/*
 * Dialog button handler that clears the fragment's notFoundShown flag and starts a new
 * access-point scan.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

class ApListNegativeListener implements DialogInterface.OnClickListener {

    final ApListFrag frag;

    ApListNegativeListener(ApListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        frag.notFoundShown = false;
        frag.startScan();
    }
}
