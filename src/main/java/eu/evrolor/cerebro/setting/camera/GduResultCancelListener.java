/*
 * Cancel handler for the ReceiveGDUResult dialog: it brings the fragment's alarmDialog back and
 * dismisses this dialog, leaving the selected sound unchanged.
 */
package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

class GduResultCancelListener implements DialogInterface.OnClickListener {

    final VoiceGreetingFrag.ReceiveGDUResult result;

    GduResultCancelListener(VoiceGreetingFrag.ReceiveGDUResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.fragment.alarmDialog.show();
        dialog.dismiss();
    }
}
