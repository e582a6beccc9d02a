/*
 * Dismisses the alert activity's progress dialog and clears the field.
 */
package eu.evrolor.cerebro.alert;

class DialogDismissRunnable implements Runnable {

    final AlertActivity activity;

    DialogDismissRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception from dismiss is printed and swallowed, and the null assignment is skipped.
        // Once the field is null, ProgressDialogRunnable builds a new dialog.
        try {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
