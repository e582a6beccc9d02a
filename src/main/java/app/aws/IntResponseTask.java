package app.aws;

import app.cgi.payload.Packet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class IntResponseTask implements Runnable {
    final RelayClient client;
    final Packet request;
    final RelayClient.ResultCallback callback;

    IntResponseTask(RelayClient client, Packet request, RelayClient.ResultCallback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!this.client.connected) {
            this.client.setupConnection();
        }
        int result = -1;
        byte[] bytes = this.request.toBytes();
        if (this.client.writeBytes(bytes, bytes.length)) {
            byte[] response = this.client.readResponse();
            if (response != null && response.length >= 4) {
                ByteBuffer bb = ByteBuffer.wrap(response);
                bb.order(ByteOrder.BIG_ENDIAN);
                result = bb.getInt();
            }
        }
        this.client.notifyResult(result, null, this.callback);
    }
}
