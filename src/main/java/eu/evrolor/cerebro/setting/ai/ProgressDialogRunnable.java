/*
 * Shows the fragment's progress dialog with a message taken from a string resource. The first run
 * creates the dialog, indeterminate and not cancelable; later runs reuse the same dialog, update
 * its message and show it again.
 */
package eu.evrolor.cerebro.setting.ai;

import android.app.ProgressDialog;

class ProgressDialogRunnable
        implements Runnable {
    @Override
    public void run() {
        if (fragment.progressDialog == null) {
            // Arguments are an empty title, the resolved message, indeterminate true and
            // cancelable false.
            fragment.progressDialog = ProgressDialog.show(
                    fragment.activity,
                    "",
                    fragment.getResources().getString(messageResId),
                    true,
                    false);

        } else {
            fragment.progressDialog.setMessage(fragment.getResources().getString(messageResId));
            fragment.progressDialog.show();
        }
    }

    ProgressDialogRunnable(AiRecognitionFrag frag, int messageResId) {
        fragment = frag;
        this.messageResId = messageResId;
    }

    final AiRecognitionFrag fragment;
    final int messageResId;

}
