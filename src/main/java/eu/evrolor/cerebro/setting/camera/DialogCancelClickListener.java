package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

/** The camera has no music to offer: back to the alarm clock being edited. */
class DialogCancelClickListener implements DialogInterface.OnClickListener {

    final VoiceGreetingFrag fragment;

    DialogCancelClickListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.alarmDialog.show();
    }
}
