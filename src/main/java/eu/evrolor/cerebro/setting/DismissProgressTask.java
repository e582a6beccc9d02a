package eu.evrolor.cerebro.setting;

/**
 * If progressDialog is already null, dismiss throws. The catch swallows it and the field stays
 * null.
 */
class DismissProgressTask implements Runnable {

    final SettingActivity activity;

    DismissProgressTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.progressDialog.dismiss();

            // we will create new progress instead of make show/dismiss, so we
            // need to set progress dialog null, then new progress dialog will
            // create by ShowProgressTask
            activity.progressDialog = null;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
