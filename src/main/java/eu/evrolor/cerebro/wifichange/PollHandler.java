/*
 * Runs the access point polling loop. Each message with what equal to 1 sends one list request and
 * counts it. The next message arrives only when the request's callback or handleApList calls
 * schedulePoll again.
 */
package eu.evrolor.cerebro.wifichange;

import android.os.Handler;
import android.os.Message;

class PollHandler extends Handler {
    final WifiChangeSetupDevFrag owner;

    PollHandler(WifiChangeSetupDevFrag owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1) {
            com.evrolor.icam.util.Logger.buildLogMessage("Unknown polling message with handler");
        } else if (this.owner.pollCount >= 24) {
            this.owner.showSearchFailed();
        } else {
            this.owner.requestApList();
            this.owner.pollCount++;
        }
    }
}
