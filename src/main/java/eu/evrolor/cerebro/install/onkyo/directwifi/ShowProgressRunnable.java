/*
 * Runs on the UI thread through showProgressMessage and shows a string resource in the install
 * progress dialog. The first call builds an indeterminate, non-cancelable dialog with an empty
 * title. Later calls reuse it, swap the message and show it again, until DismissProgressRunnable
 * clears the field.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi;

import android.app.ProgressDialog;

final class ShowProgressRunnable implements Runnable {
    final DirectWiFiConnectionFrag fragment;
    final int messageRes;

    ShowProgressRunnable(DirectWiFiConnectionFrag frag, int messageRes) {
        this.fragment = frag;
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        if (this.fragment.progressDialog == null) {
            this.fragment.progressDialog = ProgressDialog.show(
                    this.fragment.activity, "", this.fragment.getResources()
                                                             .getString(this.messageRes), true,
                    false);
        } else {
            this.fragment.progressDialog
                    .setMessage(this.fragment.getResources()
                                             .getString(this.messageRes));
            this.fragment.progressDialog.show();
        }
    }
}
