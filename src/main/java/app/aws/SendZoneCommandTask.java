package app.aws;

import app.cgi.payload.StatusPacket;

// A pan/tilt or zone command (status packet, cmd 2) on the open connection.
class SendZoneCommandTask implements Runnable {
    final RelayClient client;
    final int code;
    final int value;
    final RelayClient.ResultCallback callback;

    SendZoneCommandTask(RelayClient client, int code, int value, RelayClient.ResultCallback callback) {
        this.client = client;
        this.code = code;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        new IntResponseTask(this.client, new StatusPacket(this.code, this.value), this.callback).run();
    }
}
