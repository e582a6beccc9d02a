/*
 * Dialog click handler that posts a ProgressHiddenEvent through MainThreadProvider, whichever
 * button was pressed.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;
import app.mainthread.MainThreadProvider;

class SetupDeviceOkListener implements DialogInterface.OnClickListener {

    final SetupDeviceFrag frag;

    SetupDeviceOkListener(SetupDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainThreadProvider.getInstance().post(new ProgressHiddenEvent());
    }
}
