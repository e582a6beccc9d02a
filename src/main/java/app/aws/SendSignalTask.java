/*
 * Runs on the connection's executor to send one signal: when the connection is marked connected,
 * it wraps the provider in a StringPacket and writes its bytes, logging when the connection is
 * closed or the write fails.
 */
package app.aws;

import android.util.Log;

import app.util.provider.LongProvider;
import app.device.packet.StringPacket;

class SendSignalTask implements Runnable {
    final RelayConnection owner;
    final LongProvider<String> signal;

    SendSignalTask(RelayConnection owner0, LongProvider<String> signal0) {
        owner = owner0;
        signal = signal0;
    }

    public void run() {
        String s1;
        if (!owner.connected) {
            s1 = RelayConnection.TAG;
            Log.w(s1, "Connection is closed. sendSignalMessage() fails");
            return;
        }
        boolean flag = owner.writeBytes((new StringPacket(signal)).toBytes());
        if (!flag) {
            s1 = RelayConnection.TAG;
            Log.e(s1, "sendSignalMessage() Write msg fail!");
        }
    }
}
