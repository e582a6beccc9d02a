/*
 * Uses the same mask logic as the other toggles, keyed on the fragment's catBit. pendingIndex
 * receives the proposed mask, and a BoolIntValue carrying the checked state and the mask is
 * posted.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.BoolIntValue;

class ShiftFlagWToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    ShiftFlagWToggleListener(AiRecognitionFrag aiRecognitionFrag) {
        this.frag = aiRecognitionFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Toggle the cat bit of the recognition mask and post the new mask
        if (isChecked) {
            // Example: catBit 4 and recognizeType 1 give 1 | 16 = 17.
            this.frag.pendingIndex = this.frag.recognizeType | (1 << this.frag.catBit);
            MainThreadProvider.getInstance().post(new BoolIntValue(true, this.frag.pendingIndex));
            return;
        }
        // XOR flips the cat bit, so recognizeType 17 with catBit 4 gives 1.
        this.frag.pendingIndex = this.frag.recognizeType ^ (1 << this.frag.catBit);
        MainThreadProvider.getInstance().post(new BoolIntValue(false, this.frag.pendingIndex));
    }
}
