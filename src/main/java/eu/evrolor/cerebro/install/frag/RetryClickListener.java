/*
 * Retry button handler for WifiConnectTask's failure dialog; it restarts the attempt through the
 * owning task's SetupDeviceFrag.connectToDeviceWifi.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.DialogInterface;

/* package */ class RetryClickListener implements DialogInterface.OnClickListener {
    final WifiConnectTask owner;

    /* package */ RetryClickListener(WifiConnectTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.frag.connectToDeviceWifi();
    }
}
