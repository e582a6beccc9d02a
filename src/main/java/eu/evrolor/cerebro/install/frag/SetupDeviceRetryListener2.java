/*
 * Dialog click handler that restarts installation by calling the fragment's startInstall,
 * whichever button was pressed.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

class SetupDeviceRetryListener2 implements DialogInterface.OnClickListener {

    final SetupDeviceFrag frag;

    SetupDeviceRetryListener2(SetupDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.frag.startInstall();
    }
}
