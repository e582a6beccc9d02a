/*
 * Closes the fragment's progress dialog on the UI thread and clears the reference, so
 * ShowProgressRunnable builds a new one next time.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet;

class DismissProgressRunnable implements Runnable {
    final EthernetConnectionFrag fragment;

    DismissProgressRunnable(EthernetConnectionFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // An exception here, such as a dialog already cleared by an earlier run, is only printed.
        try {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
