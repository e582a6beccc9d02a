package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

/**
 * A dialog click listener that calls startInstall on its fragment for any button, the same as the
 * cancel listener.
 */
class SetupDeviceRetryListener implements DialogInterface.OnClickListener {

    final SetupDeviceFrag frag;

    SetupDeviceRetryListener(SetupDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        frag.startInstall();
    }

}
