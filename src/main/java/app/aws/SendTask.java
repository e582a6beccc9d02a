package app.aws;

import android.util.Log;

import app.cgi.payload.HelloPacket;

class SendTask implements Runnable {
    final RelayConnection connection;
    final RelayConnection.SendCallback callback;
    final String key;
    final String id;
    final String name;

    SendTask(RelayConnection connection, String key, String id, String name, RelayConnection.SendCallback callback) {
        this.connection = connection;
        this.key = key;
        this.id = id;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public void run() {
        boolean success = false;
        if (this.connection.isConnected() || this.connection.connect()) {
            HelloPacket packet = new HelloPacket(this.connection.context, this.key, this.id, this.name, true);
            byte[] hello = packet.toBytes();
            if (!this.connection.writeBytes(hello)) {
                Log.e(RelayConnection.TAG, "Write msg fails!");
            } else {
                success = true;
            }
        }
        this.connection.notifyCallback(success, this.callback);
    }
}
