package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

class SetupDeviceOkListener implements DialogInterface.OnClickListener {

    final SetupDeviceFrag frag;

    SetupDeviceOkListener(SetupDeviceFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        e.a.a.c_2.a().a(new ProgressHiddenEvent());
    }
}
