/*
 * Button handler for the setup-success dialog that opens the main menu activity with the same
 * intent flags as onNext.
 */
package eu.evrolor.cerebro.wifichange;

import android.content.DialogInterface;
import android.content.Intent;

import eu.evrolor.cerebro.MainMenuActivity;

class GoToMainClickListener implements DialogInterface.OnClickListener {
    final WifiChangeSetupDevFrag owner;

    GoToMainClickListener(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The dialog can outlive the fragment's attachment, and startActivity on a detached
        // fragment would fail, so the click is ignored in that case.
        if (this.owner.isAdded()) {
            Intent intent = new Intent();
            intent.setClass(this.owner.context, MainMenuActivity.class);
            intent.setFlags(268468224);
            this.owner.startActivity(intent);
        }
    }
}
