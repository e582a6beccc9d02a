package app.aws;

// Hands a relay reply to its callback on the main thread: 0 is success, anything else a failure code.
class NotifyResultTask implements Runnable {
    final RelayClient client;
    final int result;
    final RelayClient.ResultCallback callback;
    final byte[] data;

    NotifyResultTask(RelayClient client, int result, RelayClient.ResultCallback callback, byte[] data) {
        this.client = client;
        this.result = result;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        if (this.callback == null) {
            return;
        }
        if (this.result == 0) {
            this.callback.onResult(this.result, this.data);
        } else {
            this.callback.onFailure(this.result);
        }
    }
}
