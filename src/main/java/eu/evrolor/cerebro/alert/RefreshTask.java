/*
 * Reloads the alerts of the activity reached through its owning NameTableHandler, so the reload
 * can be posted as a runnable.
 */
package eu.evrolor.cerebro.alert;

class RefreshTask implements Runnable {
    final NameTableHandler owner;

    RefreshTask(NameTableHandler a) {
        owner = a;
    }

    @Override
    public void run() {
        owner.activity.reloadAlerts();
    }
}
