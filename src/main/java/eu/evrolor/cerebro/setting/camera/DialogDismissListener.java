package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

/** The alarm clock's time picker closes: back to the alarm clock being edited. */
class DialogDismissListener implements DialogInterface.OnDismissListener {

    final VoiceGreetingFrag fragment;

    DialogDismissListener(VoiceGreetingFrag frag) {
        this.fragment = frag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.alarmDialog.show();
    }
}
