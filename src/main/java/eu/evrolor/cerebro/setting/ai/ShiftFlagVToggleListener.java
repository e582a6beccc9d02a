/*
 * Uses the same mask logic as the other toggles, keyed on the fragment's dogBit. pendingIndex
 * receives the proposed mask, and a BoolIntRecord carrying the checked state and the mask is
 * posted.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.BoolIntRecord;

class ShiftFlagVToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    ShiftFlagVToggleListener(AiRecognitionFrag aiRecognitionFrag) {
        this.frag = aiRecognitionFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Toggle the dog bit of the recognition mask and post the new mask
        if (isChecked) {
            // Example: dogBit 3 and recognizeType 1 give 1 | 8 = 9.
            this.frag.pendingIndex = this.frag.recognizeType | (1 << this.frag.dogBit);
            MainThreadProvider.getInstance().post(new BoolIntRecord(true, this.frag.pendingIndex));
            return;
        }
        // XOR flips the dog bit, so recognizeType 9 with dogBit 3 gives 1.
        this.frag.pendingIndex = this.frag.recognizeType ^ (1 << this.frag.dogBit);
        MainThreadProvider.getInstance().post(new BoolIntRecord(false, this.frag.pendingIndex));
    }
}
