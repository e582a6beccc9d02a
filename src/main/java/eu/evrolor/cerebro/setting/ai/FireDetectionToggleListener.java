/*
 * Turns the fire-detection switch into a new recognition bitmask, stores it as the fragment's
 * pendingIndex, and posts it with the on/off state as a FireDetectionRequest through
 * MainThreadProvider.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.FireDetectionRequest;

class FireDetectionToggleListener implements CompoundButton.OnCheckedChangeListener {

    final AiRecognitionFrag frag;

    FireDetectionToggleListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            // OR sets the fire bit: with recognizeType 1 and fireBit 2 this gives 1 | 4 = 5.
            frag.pendingIndex = frag.recognizeType | (1  << frag.fireBit);
            MainThreadProvider.getInstance().post(new FireDetectionRequest(true, frag.pendingIndex));
        } else {
            // XOR flips the fire bit: with recognizeType 5 (binary 101) and fireBit 2, 5 ^ 4 gives
            // 1.
            frag.pendingIndex = frag.recognizeType ^ (1  << frag.fireBit);
            MainThreadProvider.getInstance().post(new FireDetectionRequest(false, frag.pendingIndex));
        }
    }
}
