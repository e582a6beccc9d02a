package app.aws;

import app.cgi.payload.NamePacket;

// Sends a name/value message (cmd 5) on the open connection.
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
        new IntResponseTask(this.client, new NamePacket(this.name, this.value), this.callback).run();
    }
}
