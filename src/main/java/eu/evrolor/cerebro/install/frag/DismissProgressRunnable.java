/*
 * Closes SetupDeviceFrag's progress dialog and nulls the field so ShowProgressRunnable builds a
 * new one. Any failure, including a missing dialog, is printed and ignored.
 */
package eu.evrolor.cerebro.install.frag;

class DismissProgressRunnable implements Runnable {
    DismissProgressRunnable(SetupDeviceFrag setupFrag) {
        this.frag = setupFrag;
    }

    final SetupDeviceFrag frag;

    @Override
    public void run() {
        try {
            this.frag.progressDialog.dismiss();
            this.frag.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
