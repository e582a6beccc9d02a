/*
 * Opens the fragment's add-face dialog when the start control is tapped.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

class StartClickListener implements View.OnClickListener {

    final AiRecognitionFrag frag;

    StartClickListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.showAddFaceDialog();
    }


}
