/*
 * Runnable that dismisses the activity's shared progress dialog and nulls the reference, so
 * ShowProgressTask builds a fresh one next time; exceptions are only printed.
 */
package eu.evrolor.cerebro.alert;

class DismissProgressTask implements Runnable {
    DismissProgressTask(FullAlertPagerActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        try {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    final FullAlertPagerActivity activity;
}
