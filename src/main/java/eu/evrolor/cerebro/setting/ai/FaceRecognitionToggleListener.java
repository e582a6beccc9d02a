/*
 * Turns the face-recognition switch state into a proposed recognition mask, stores it in the
 * fragment's pendingIndex, and posts it through MainThreadProvider. A checked switch posts an
 * IndexHolder; an unchecked one posts a FaceRecognitionOffRequest. recognizeType itself is not
 * changed here.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.IndexHolder;
import eu.evrolor.cerebro.setting.alert.FaceRecognitionOffRequest;

class FaceRecognitionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    FaceRecognitionToggleListener(AiRecognitionFrag aiRecognitionFrag) {
        this.frag = aiRecognitionFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Toggle bit 0 of the recognition mask and post the new mask
        if (isChecked) {
            // Example: recognizeType 6 (binary 110) gives 6 | 1 = 7.
            frag.pendingIndex = frag.recognizeType | 1;
            MainThreadProvider.getInstance().post(new IndexHolder(this.frag.pendingIndex));
            return;
        }
        // XOR flips bit 0, so recognizeType 7 gives 6.
        frag.pendingIndex = frag.recognizeType ^ 1;
        MainThreadProvider.getInstance().post(new FaceRecognitionOffRequest(this.frag.pendingIndex));
    }
}
