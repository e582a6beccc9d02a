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
        host.outer.owner.uploadCancelled = true;
        if (host.outer.owner.uploadIntent != null) {
            host.outer.owner.context.stopService(host.outer.owner.uploadIntent);
            host.outer.owner.uploadIntent = null;
        }
        host.outer.owner.showUploadSourceDialog();
        host.outer.owner.dismissProgress();
        host.outer.owner.isUploading = false;
    }
}
