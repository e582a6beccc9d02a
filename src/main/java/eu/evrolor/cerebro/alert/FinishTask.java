/*
 * Posted to the handler to hide loading and close the activity after the last alert is deleted.
 */
package eu.evrolor.cerebro.alert;

class FinishTask implements Runnable {
    final RelayCallback task;

    FinishTask(RelayCallback a) {
        task = a;
    }

    @Override
    public void run() {
        task.owner.activity.hideLoading();
        task.owner.activity.finish();
    }
}
