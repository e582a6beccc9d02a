/*
 * Shows the fragment's progress dialog with the given message, creating it once and afterwards
 * reusing it with a new message.
 */
package eu.evrolor.cerebro.install.frag;

import android.app.ProgressDialog;

class ShowProgressRunnable2 implements Runnable {

    final SetupIcamhdFrag frag;
    final int messageRes;

    ShowProgressRunnable2(SetupIcamhdFrag frag, int messageRes) {
        this.frag = frag;
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        if (frag.progressDialog == null) {
            // The dialog has an empty title, is indeterminate and is not cancelable, so the user
            // cannot dismiss it; DismissProgressRunnable2 does that.
            frag.progressDialog = ProgressDialog.show(
                    frag.activity, "", frag.getResources().getString(messageRes), true, false);
        } else {
            frag.progressDialog.setMessage(frag.getResources().getString(messageRes));
            frag.progressDialog.show();
        }
    }
}
