/*
 * Runnable that tells the activity's adapter every row has changed. When the activity is in ADD
 * mode, it also scrolls the list back to the first row.
 */
package eu.evrolor.cerebro.schedule;

class AdapterUpdateRunnable implements Runnable {

    final ScheduleLoadCallback loadCallback;

    AdapterUpdateRunnable(ScheduleLoadCallback c) {
        loadCallback = c;
    }

    @Override public void run() {
        // Does nothing until an adapter has been created.
        if (loadCallback.activity.adapter != null) {
            loadCallback.activity.adapter.notifyDataSetChanged();
            switch (loadCallback.activity.mode) {
                case ADD:
                    loadCallback.activity.rv.scrollToPosition(0);
                    break;
                default:
                    break;
            }
        }
    }
}
