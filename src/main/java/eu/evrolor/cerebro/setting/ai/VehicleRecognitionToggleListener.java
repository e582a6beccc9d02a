/*
 * Builds a proposed mask in the fragment's pendingIndex from recognizeType and the bit at position
 * vehicleBit. It then posts a VehicleRecognitionRequest carrying the checked state and that mask.
 * recognizeType is left as it is.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.VehicleRecognitionRequest;

class VehicleRecognitionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final AiRecognitionFrag frag;

    VehicleRecognitionToggleListener(AiRecognitionFrag aiRecognitionFrag) {
        this.frag = aiRecognitionFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Toggle the vehicle bit of the recognition mask and post the new mask
        if (isChecked) {
            // Example: vehicleBit 2 and recognizeType 1 give 1 | (1 << 2) = 5.
            this.frag.pendingIndex = this.frag.recognizeType | (1 << this.frag.vehicleBit);
            MainThreadProvider.getInstance().post(new VehicleRecognitionRequest(true, this.frag.pendingIndex));
            return;
        }
        // XOR flips that bit, so recognizeType 5 with vehicleBit 2 gives 1.
        this.frag.pendingIndex = this.frag.recognizeType ^ (1 << this.frag.vehicleBit);
        MainThreadProvider.getInstance().post(new VehicleRecognitionRequest(false, this.frag.pendingIndex));
    }
}
