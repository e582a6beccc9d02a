/*
 * Runs on the UI thread to dismiss the pairing progress dialog and drop the reference to it,
 * logging any exception instead of failing.
 */
package eu.evrolor.cerebro.actions;

class HideProgressTask implements Runnable {
    final PAIR_DEVICE device;

    HideProgressTask(PAIR_DEVICE a) {
        device = a;
    }

    @Override
    public void run() {
        try {
            device.progressDialog.dismiss();
            device.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
