/*
 * Dialog click listener that posts a DialogOkEvent on the main-thread bus for any button, without
 * reading which button or dialog it was.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;
import app.mainthread.MainThreadProvider;

class SetupDialogOkListener implements DialogInterface.OnClickListener {
    SetupDialogOkListener(SetupDeviceFrag setupFrag) {
        this.frag = setupFrag;
    }

    final SetupDeviceFrag frag;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainThreadProvider.getInstance().post(new DialogOkEvent());
    }
}
