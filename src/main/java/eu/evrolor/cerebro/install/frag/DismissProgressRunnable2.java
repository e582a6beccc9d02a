/*
 * Dismisses the fragment's progress dialog and clears the field, so ShowProgressRunnable2 builds a
 * new one next time.
 */
package eu.evrolor.cerebro.install.frag;

class DismissProgressRunnable2 implements Runnable {

    final SetupIcamhdFrag frag;

    DismissProgressRunnable2(SetupIcamhdFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        try {
            // A null dialog throws here and is swallowed; if dismiss throws, the field is not
            // cleared.
            frag.progressDialog.dismiss();
            frag.progressDialog = null;
        } catch (Exception e) {
            // Nothing to do with exception occurred while dismiss dialog
            e.printStackTrace();
        }
    }
}
