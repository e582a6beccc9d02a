/*
 * Handles the Retry button of the search-failed dialog by starting a new device search, using the
 * fragment's amid and callbacks.
 */
package eu.evrolor.cerebro.wifichange;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final WifiChangeSetupDevFrag owner;

    RetryClickListener(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        this.owner.startDeviceSearch();
    }
}
