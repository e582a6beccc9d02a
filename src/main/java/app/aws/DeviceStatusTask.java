package app.aws;

import app.cgi.payload.DeviceListPacket;

import com.evrolor.icam.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

class DeviceStatusTask implements Runnable {
    final RelayClient client;
    final List deviceIds;
    final List deviceTypes;
    final List deviceNames;
    final RelayClient.ResultCallback callback;

    DeviceStatusTask(RelayClient client, List deviceIds, List deviceTypes, List deviceNames, RelayClient.ResultCallback callback) {
        this.client = client;
        this.deviceIds = deviceIds;
        this.deviceTypes = deviceTypes;
        this.deviceNames = deviceNames;
        this.callback = callback;
    }

    @Override
    public void run() {
        int n = 0;
        int start = 0;
        Logger.buildLogMessage("Get devices status through relay");
        List list = this.deviceIds;
        if (list == null || this.deviceTypes == null) {
            Logger.logError("getDevicesStatus. Auguments are null");
        } else if (list.size() == 0 || this.deviceTypes.size() == 0) {
            Logger.logError("getDevicesStatus. Auguments are empty");
        } else {
            if (this.client.socket == null || this.client.socket.isClosed()) {
                if (!this.client.setupConnection()) {
                    Logger.logError("Setup connection failed when setuping device");
                    return;
                }
            } else {
                Logger.buildLogMessage("Use old connection !!");
            }
            // Devices are queried in batches of at most 255 entries
            int i = this.deviceIds.size();
            while (i > 0) {
                if (i > 255) {
                    n = 255;
                } else if (i > 0) {
                    n = i;
                }
                DeviceListPacket packet = new DeviceListPacket(this.deviceIds.subList(start, start + n), this.deviceTypes.subList(start, start + n), this.deviceNames.subList(start, start + n));
                byte[] bytes = packet.toBytes();
                if (this.client.writeBytes(bytes, bytes.length)) {
                    byte[] data = this.client.readResponse();
                    if (data != null && data.length >= 4) {
                        ByteBuffer bb = ByteBuffer.wrap(data);
                        bb.order(ByteOrder.BIG_ENDIAN);
                        int result = bb.getInt();
                        byte[] payload = null;
                        if (result == 0) {
                            payload = new byte[(bb.capacity() - 4)];
                            bb.get(payload);
                        }
                        this.client.notifyResult(result, result == 0 ? payload : null, this.callback);
                    }
                }
                i -= n;
                start += n;
            }
        }
    }
}
