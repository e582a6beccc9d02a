/*
 * Runnable that redraws the alert list from the adapter's current data and then rebuilds the
 * activity's options menu.
 */
package eu.evrolor.cerebro.alert;

class AdapterRefreshTask implements Runnable {
    final AlertActivity activity;

    AdapterRefreshTask(AlertActivity alertActivity) {
        activity = alertActivity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
        activity.invalidateOptionsMenu();
    }

}
