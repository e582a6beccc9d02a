/*
 * Button handler that WifiConnectTask attaches to the info button of its connection failure
 * dialog; any click posts a DialogOkEvent through MainThreadProvider, whatever the dialog or
 * button index.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;
import app.mainthread.MainThreadProvider;

/* package */ class InfoClickListener implements DialogInterface.OnClickListener {
    final WifiConnectTask owner;

    /* package */ InfoClickListener(WifiConnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainThreadProvider.getInstance().post(new DialogOkEvent());
    }
}
