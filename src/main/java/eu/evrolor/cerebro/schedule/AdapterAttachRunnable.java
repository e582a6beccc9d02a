/*
 * Runnable that sets the activity's adapter on its RecyclerView when run, so callers can defer the
 * attach by posting it.
 */
package eu.evrolor.cerebro.schedule;

class AdapterAttachRunnable implements Runnable {

    final ScheduleActivity activity;

    AdapterAttachRunnable(ScheduleActivity a) {
        activity = a;
    }

    @Override public void run() {
        activity.rv.setAdapter(activity.adapter);
    }

}
