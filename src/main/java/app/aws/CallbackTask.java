/*
 * Carries a send result to its callback as a posted task: run calls onSuccess when success is
 * true, otherwise onFailure.
 */
package app.aws;

class CallbackTask implements Runnable {
    final RelayConnection owner;
    final boolean success;
    final RelayConnection.SendCallback callback;

    CallbackTask(RelayConnection owner0, boolean success0, RelayConnection.SendCallback callback0) {
        owner = owner0;
        success = success0;
        callback = callback0;
    }

    public void run() {
        if (success) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }
}
