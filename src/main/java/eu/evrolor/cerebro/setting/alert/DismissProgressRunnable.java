/*
 * Dismisses the activity's progress dialog and clears the field. Any exception, including one from
 * a null dialog, is only printed.
 */
package eu.evrolor.cerebro.setting.alert;

class DismissProgressRunnable
        implements Runnable {
    @Override
    public void run() {
        try {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DismissProgressRunnable(FaceVerifyActivity activity) {
        super();
        this.activity = activity;
    }

    final FaceVerifyActivity activity;

}
