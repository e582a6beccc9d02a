package app.aws;

// Ends the relay session: every caller of startEcho() uses it on teardown to drop the connection.
class StartEchoTask implements Runnable {
    final RelayClient client;

    StartEchoTask(RelayClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.closeSocket();
    }
}
