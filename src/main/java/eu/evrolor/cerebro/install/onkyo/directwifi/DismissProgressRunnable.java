/*
 * Run on the UI thread by dismissProgress. It dismisses the shared dialog and clears the field, so
 * the next ShowProgressRunnable builds a new dialog. Exceptions are printed and swallowed.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

final class DismissProgressRunnable implements Runnable {
    final DirectWiFiConnectionFrag fragment;

    DismissProgressRunnable(DirectWiFiConnectionFrag frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        try {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
