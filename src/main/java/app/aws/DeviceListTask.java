package app.aws;

import app.cgi.payload.MultiKeyPacket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

// Asks the relay which of the given cameras it knows (cmd 0x16); the reply is a return code and the list.
class DeviceListTask implements Runnable {
    final RelayClient client;
    final List<String> deviceIds;
    final List<String> uuids;
    final RelayClient.ResultCallback callback;

    DeviceListTask(RelayClient client, List<String> deviceIds, List<String> uuids, RelayClient.ResultCallback callback) {
        this.client = client;
        this.deviceIds = deviceIds;
        this.uuids = uuids;
        this.callback = callback;
    }

    @Override
    public void run() {
        int result = -1;
        byte[] payload = null;
        if (this.client.connected || this.client.setupConnection()) {
            byte[] bytes = new MultiKeyPacket(this.deviceIds, this.uuids).toBytes();
            if (this.client.writeBytes(bytes, bytes.length)) {
                byte[] data = this.client.readResponse();
                if (data != null && data.length >= 4) {
                    ByteBuffer bb = ByteBuffer.wrap(data);
                    bb.order(ByteOrder.BIG_ENDIAN);
                    result = bb.getInt();
                    if (result == 0) {
                        payload = new byte[bb.remaining()];
                        bb.get(payload);
                    }
                }
            }
        }
        this.client.notifyResult(result, payload, this.callback);
    }
}
