package app.aws;

import android.util.Log;

import app.cgi.payload.HeaderPacket;

import java.util.TimerTask;

class EchoTask extends TimerTask {
    final RelayConnection connection;

    EchoTask(RelayConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        Log.i(RelayConnection.TAG, "Send Echo!");
        if (this.connection.isConnected()) {
            byte[] msg = new HeaderPacket(0, 4, 0).toBytes();
            if (!this.connection.writeBytes(msg)) {
                Log.w(RelayConnection.TAG, "startEcho() Write msg fails!");
                return;
            }
            return;
        }
        Log.w(RelayConnection.TAG, "App connection is closed. Echo fails");
    }
}
