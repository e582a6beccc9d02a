/*
 * A dialog click listener that calls startInstall on the fragment it was built with, whatever the
 * dialog or button.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

class SetupDeviceCancelListener implements DialogInterface.OnClickListener {

    final SetupDeviceFrag frag;

    SetupDeviceCancelListener(SetupDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frag.startInstall();
    }

}
