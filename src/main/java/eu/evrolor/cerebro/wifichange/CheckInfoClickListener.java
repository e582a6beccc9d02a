/*
 * Handles the check-info button of the search-failed dialog. It posts a CancelSetupEvent on the
 * main-thread bus for whichever subscriber handles it, and does not read the dialog or the button
 * id.
 */
package eu.evrolor.cerebro.wifichange;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;

class CheckInfoClickListener implements DialogInterface.OnClickListener {
    final WifiChangeSetupDevFrag owner;

    CheckInfoClickListener(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        MainThreadProvider.getInstance().post(new CancelSetupEvent());
    }
}
