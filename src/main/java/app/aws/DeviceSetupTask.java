package app.aws;

import android.util.Log;

import app.cgi.payload.RegistrationPacket;

import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class DeviceSetupTask implements Runnable {
    final RelayClient client;
    final String appToken;
    final String ssid;
    final int zoneCode;
    final String zoneStr;
    final RelayClient.ResultCallback callback;

    DeviceSetupTask(RelayClient client, String appToken, String ssid, int zoneCode, String zoneStr, RelayClient.ResultCallback callback) {
        this.client = client;
        this.appToken = appToken;
        this.ssid = ssid;
        this.zoneCode = zoneCode;
        this.zoneStr = zoneStr;
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.i(RelayClient.TAG, "Setup device through relay");
        if (this.client.setupConnection()) {
            RegistrationPacket registrationPacket = new RegistrationPacket(this.appToken, this.ssid, this.zoneCode, this.zoneStr);
            byte[] payloadBytes = registrationPacket.toBytes();
            int result = -1;
            byte[] data = null;
            if (this.client.writeBytes(payloadBytes, payloadBytes.length)) {
                byte[] bytes = this.client.readResponse();
                if (bytes != null && bytes.length >= 4) {
                    ByteBuffer bb = ByteBuffer.wrap(bytes);
                    bb.order(ByteOrder.BIG_ENDIAN);
                    result = bb.getInt();
                    Logger.buildLogMessage("doDeviceSetup Return Code: " + DeviceStatusManager.retCodeName(result));
                    if (result == 0) {
                        int sLen = bb.getInt();
                        if (sLen >= 0 && sLen <= bb.remaining()) {
                            byte[] sBytes = new byte[sLen];
                            bb.get(sBytes);
                            data = sBytes;
                        } else {
                            result = -1;
                        }
                    }
                }
            }
            if (result != 0) {
                data = null;
            }
            this.client.notifyResult(result, data, this.callback);
            return;
        }
        Log.w(RelayClient.TAG, "Setup connection failed when setuping device");
        this.client.notifyResult(-1, null, this.callback);
    }
}
