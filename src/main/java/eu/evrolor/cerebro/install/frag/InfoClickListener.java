package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

/* package */ class InfoClickListener implements DialogInterface.OnClickListener {
    final WifiConnectTask owner;

    /* package */ InfoClickListener(WifiConnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        e.a.a.c_2.a().a(new DialogOkEvent());
    }
}
