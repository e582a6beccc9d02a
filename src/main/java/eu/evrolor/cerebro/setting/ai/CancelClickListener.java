/*
 * Dialog click listener whose click handler is empty; it keeps the fragment it was built with in a
 * final field.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancelling only closes the dialog.
    }

    CancelClickListener(AiRecognitionFrag frag) {
        super();
        this.fragment = frag;
    }

    final AiRecognitionFrag fragment;

}
