package app.aws;

import app.cgi.payload.HelloPacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Registers the app with a camera (hello, cmd 1) and keeps the connection open for the commands that follow.
class SendQueryTask implements Runnable {
    final RelayClient client;
    final String id;
    final String key;
    final String uuid;
    final RelayClient.ResultCallback callback;

    SendQueryTask(RelayClient client, String id, String key, String uuid, RelayClient.ResultCallback callback) {
        this.client = client;
        this.id = id;
        this.key = key;
        this.uuid = uuid;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = -1;
        if (this.client.connected || this.client.setupConnection()) {
            byte[] bytes = new HelloPacket(this.client.context, this.id, this.key, this.uuid).toBytes();
            if (this.client.writeBytes(bytes, bytes.length)) {
                byte[] response = this.client.readResponse();
                if (response != null && response.length >= 4) {
                    ByteBuffer bb = ByteBuffer.wrap(response);
                    bb.order(ByteOrder.BIG_ENDIAN);
                    result = bb.getInt();
                }
            }
        }
        this.client.notifyResult(result, null, this.callback);
    }
}
