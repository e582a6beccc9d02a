/*
 * Stores the dialog on the fragment when it is shown, so that StateHandler's stop message can
 * cancel it later.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {

    final AiRecognitionFrag frag;
    DialogShowListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        frag.dialog = dialogInterface;
    }


}
