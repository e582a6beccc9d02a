/*
 * Shows SetupDeviceFrag's progress dialog with a message from a string resource. The first run
 * creates an indeterminate, non-cancelable dialog. Later runs reuse that dialog, swap in the new
 * message and show it again, until DismissProgressRunnable clears it.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
    ShowProgressRunnable(SetupDeviceFrag setupFrag, int res) {
        this.frag = setupFrag;
        this.messageRes = res;
    }

    final SetupDeviceFrag frag;
    final int messageRes;

    @Override
    public void run()
    {
        if (this.frag.progressDialog == null) {
            this.frag.progressDialog = ProgressDialog.show(this.frag.activity, "", this.frag.getResources().getString(this.messageRes), true, false);
        } else {
            this.frag.progressDialog.setMessage(this.frag.getResources().getString(this.messageRes));
            this.frag.progressDialog.show();
        }
    }
}
