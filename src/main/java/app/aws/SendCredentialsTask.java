package app.aws;

import app.cgi.payload.AuthPacket;

import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// Asks the relay for a camera's temporary AWS credentials (cmd 11); the reply is a return code and a JSON text.
class SendCredentialsTask implements Runnable {
    final RelayClient client;
    final RelayClient.ResultCallback callback;
    final String id;
    final String mac;
    final String uuid;

    SendCredentialsTask(RelayClient client, RelayClient.ResultCallback callback, String id, String mac, String uuid) {
        this.client = client;
        this.callback = callback;
        this.id = id;
        this.mac = mac;
        this.uuid = uuid;
    }

    @Override
    public void run() {
        int result = -1;
        byte[] data = null;
        if (this.client.setupConnection()) {
            byte[] bytes = new AuthPacket(this.id, this.mac, this.uuid).toBytes();
            if (this.client.writeBytes(bytes, bytes.length)) {
                byte[] response = this.client.readResponse();
                if (response != null && response.length >= 4) {
                    ByteBuffer bb = ByteBuffer.wrap(response);
                    bb.order(ByteOrder.BIG_ENDIAN);
                    result = bb.getInt();
                    Logger.buildLogMessage("sendCredentials Return Code: " + DeviceStatusManager.retCodeName(result));
                    if (result == 0) {
                        int length = bb.getInt();
                        if (length >= 0 && length <= bb.remaining()) {
                            data = new byte[length];
                            bb.get(data);
                        } else {
                            result = -1;
                        }
                    }
                }
            }
        }
        this.client.notifyResult(result, data, this.callback);
    }
}
