/*
 * Shows a progress message on the UI thread and reuses one dialog for all messages.
 */
package eu.evrolor.cerebro.install.onkyo.pairing.search;

import android.app.ProgressDialog;

class ShowProgressRunnable implements Runnable {
    final IcamHdSetupFragment fragment;
    final int messageId;

    ShowProgressRunnable(IcamHdSetupFragment fragment, int messageId) {
        this.fragment = fragment;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        if (fragment.progressDialog == null) {
            // The first message creates an indeterminate dialog that cannot be cancelled and has
            // no title.
            fragment.progressDialog = ProgressDialog.show(fragment.activity, "", fragment.getResources().getString(messageId), true, false);
        } else {
            // Later messages update the existing dialog and show it again in case it was hidden.
            fragment.progressDialog.setMessage(fragment.getResources().getString(messageId));
            fragment.progressDialog.show();
        }
    }
}
