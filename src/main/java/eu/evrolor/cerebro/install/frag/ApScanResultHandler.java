/*
 * Forwards Wi-Fi scan results to the fragment when a message with what == 1 arrives; other message
 * codes reach only the base Handler.
 */
package eu.evrolor.cerebro.install.frag;

import android.os.Handler;
import android.os.Message;

class ApScanResultHandler extends Handler {

    final ApListFrag frag;

    ApScanResultHandler(ApListFrag frag) {
        this.frag = frag;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // Handle the WIFI scan result
            frag.handleScanResults(ApListFrag.wifiManager.getScanResults());
        }
    }
}
