package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

/** "No" to the zone reset: the dialog closes, nothing is sent. */
class DialogNoOpClickListener implements DialogInterface.OnClickListener {
    final AlertZoneFrag frag;

    DialogNoOpClickListener(AlertZoneFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
