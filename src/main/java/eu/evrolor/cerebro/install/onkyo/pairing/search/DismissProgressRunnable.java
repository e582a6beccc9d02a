/*
 * Dismisses the setup fragment's progress dialog on the UI thread and clears the reference.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search;

class DismissProgressRunnable implements Runnable {
    final IcamHdSetupFragment fragment;

    DismissProgressRunnable(IcamHdSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.progressDialog.dismiss();
            // Clearing the field makes the next ShowProgressRunnable build a new dialog; if
            // dismiss throws, this line is skipped and the old reference stays.
            fragment.progressDialog = null;
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
