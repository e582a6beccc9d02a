package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

class SetupDialogOkListener implements DialogInterface.OnClickListener {
    SetupDialogOkListener(SetupDeviceFrag setupFrag) {
        this.frag = setupFrag;
    }

    final SetupDeviceFrag frag;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        e.a.a.c_2.a().a(new DialogOkEvent());
    }
}
