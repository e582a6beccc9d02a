package app.aws;

// Ends the relay session: drops the connection.
class CloseConnectionTask implements Runnable {
    final RelayClient client;

    CloseConnectionTask(RelayClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.closeSocket();
    }
}
