/*
 * Dialog button handler that stops an upload in progress, reaching the fragment through the host's
 * runnable.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

class VoiceGreetingStopClickListener
        implements DialogInterface.OnClickListener {

    final BackKeyListener host;

    VoiceGreetingStopClickListener(BackKeyListener host)
    {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cancel flag is set before the service is stopped.
        host.runnable.frag.uploadCancelled = true;
        if (host.runnable.frag.uploadIntent != null) {
            // The intent is nulled after stopService, so a second tap does not stop the service
            // again.
            host.runnable.frag.context.stopService(host.runnable.frag.uploadIntent);
            host.runnable.frag.uploadIntent = null;
        }
        // isUploading is cleared only after the source dialog is shown and the progress is
        // dismissed.
        host.runnable.frag.showUploadSourceDialog();
        host.runnable.frag.dismissProgress();
        host.runnable.frag.isUploading = false;
    }
}
