package eu.evrolor.cerebro.setting.camera;

import android.app.ProgressDialog;

/** Shows the upload's progress (the message given); Back asks whether to stop the upload. */
class ProgressDialogRunnable implements Runnable {

    final VoiceGreetingFrag frag;
    final int messageId;

    ProgressDialogRunnable(VoiceGreetingFrag frag, int messageId) {
        this.frag = frag;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        if (frag.progressDialog == null) {
            frag.progressDialog = new ProgressDialog(frag.activity);
            frag.progressDialog.setCancelable(false);
            frag.progressDialog.setOnKeyListener(new BackKeyListener(this));
            frag.progressDialog.setOnDismissListener(new StopDismissListener(this));
            frag.progressDialog.setMessage(frag.getResources().getString(messageId));
            frag.progressDialog.show();
        } else {
            frag.progressDialog.setMessage(frag.getResources().getString(messageId));
        }
    }
}
