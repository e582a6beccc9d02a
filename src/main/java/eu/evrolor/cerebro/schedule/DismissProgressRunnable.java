/*
 * Runnable that dismisses the activity's progress dialog and clears the reference, so the next
 * show builds a fresh dialog. Any exception, including one from a null dialog, is printed and
 * ignored.
 */
package eu.evrolor.cerebro.schedule;

class DismissProgressRunnable implements Runnable {

    final ScheduleActivity activity;

    DismissProgressRunnable(ScheduleActivity a) {
        activity = a;
    }

    @Override public void run() {
        try {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
