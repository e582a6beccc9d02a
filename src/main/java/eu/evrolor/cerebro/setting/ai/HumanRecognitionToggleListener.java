/*
 * Builds a proposed mask in the fragment's pendingIndex from recognizeType and the bit at position
 * humanBit. It then posts a HumanRecognitionRequest carrying the checked state and that mask.
 * recognizeType is left as it is.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.HumanRecognitionRequest;

class HumanRecognitionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    HumanRecognitionToggleListener(AiRecognitionFrag aiRecognitionFrag) {
        this.frag = aiRecognitionFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Toggle the human bit of the recognition mask and post the new mask
        if (isChecked) {
            // Example: humanBit 1 and recognizeType 1 give 1 | (1 << 1) = 3.
            this.frag.pendingIndex = this.frag.recognizeType | (1 << this.frag.humanBit);
            MainThreadProvider.getInstance().post(new HumanRecognitionRequest(true, this.frag.pendingIndex));
            return;
        }
        // XOR flips that bit, so recognizeType 3 with humanBit 1 gives 1.
        this.frag.pendingIndex = this.frag.recognizeType ^ (1 << this.frag.humanBit);
        MainThreadProvider.getInstance().post(new HumanRecognitionRequest(false, this.frag.pendingIndex));
    }
}
