/*
 * A Runnable that dismisses the fragment's progressDialog and clears the field. Any exception,
 * including one from a null dialog, is caught and printed.
 */
package eu.evrolor.cerebro.setting.ai;

class DismissDialogTask implements Runnable {
    final AiRecognitionFrag frag;

    DismissDialogTask(AiRecognitionFrag aiRecognitionFrag) {
        this.frag = aiRecognitionFrag;
    }

    @Override
    public void run() {
        try {
            this.frag.progressDialog.dismiss();
            // The field is cleared only after dismiss returns; if dismiss throws, the field keeps
            // its reference.
            this.frag.progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
