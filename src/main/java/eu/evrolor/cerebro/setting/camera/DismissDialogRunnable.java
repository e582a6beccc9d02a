package eu.evrolor.cerebro.setting.camera;

/** Closes the upload's progress dialog. */
class DismissDialogRunnable implements Runnable {

    final VoiceGreetingFrag frag;

    DismissDialogRunnable(VoiceGreetingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void run() {
        if (frag.progressDialog != null) {
            frag.progressDialog.dismiss();
            frag.progressDialog = null;
        }
    }
}
