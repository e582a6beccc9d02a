package app.aws;

import app.cgi.payload.NamePacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Sends a name/value message (cmd 5, HTTPD) on the connection; the reply is a return code and the answer's bytes.
class SendMessageTask implements Runnable {
    final RelayClient client;
    final String name;
    final String value;
    final RelayClient.ResultCallback callback;

    SendMessageTask(RelayClient client, String name, String value, RelayClient.ResultCallback callback) {
        this.client = client;
        this.name = name;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = -1;
        byte[] body = null;
        if (this.client.connected || this.client.setupConnection()) {
            byte[] bytes = new NamePacket(this.name, this.value).toBytes();
            if (this.client.writeBytes(bytes, bytes.length)) {
                byte[] response = this.client.readResponse();
                if (response != null && response.length >= 4) {
                    ByteBuffer bb = ByteBuffer.wrap(response);
                    bb.order(ByteOrder.BIG_ENDIAN);
                    result = bb.getInt();
                    body = new byte[bb.remaining()];
                    bb.get(body);
                }
            }
        }
        this.client.notifyResult(result, body, this.callback);
    }
}
