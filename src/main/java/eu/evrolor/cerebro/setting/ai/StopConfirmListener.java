/*
 * OK-button handler of the stop dialog. It sends message 6 to the fragment's handler to end the
 * session, then posts a Placeholder object through MainThreadProvider.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.Placeholder;

class StopConfirmListener implements DialogInterface.OnClickListener {

    final AiRecognitionFrag frag;

    StopConfirmListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        frag.uiHandler.sendEmptyMessage(6);
        MainThreadProvider.getInstance().post(new Placeholder());
    }
}
