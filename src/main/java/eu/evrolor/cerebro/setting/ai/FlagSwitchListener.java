/*
 * Turns the switch tied to birdBit into a new recognition bitmask, stores it as the fragment's
 * pendingIndex, and posts it with the on/off state as a BoolIntHolder through MainThreadProvider.
 */
package eu.evrolor.cerebro.setting.ai;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.BoolIntHolder;

class FlagSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final AiRecognitionFrag frag;

    FlagSwitchListener(AiRecognitionFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            // OR sets the bit: with recognizeType 1 and birdBit 3 this gives 1 | 8 = 9.
            frag.pendingIndex = frag.recognizeType | (1  << frag.birdBit);
            MainThreadProvider.getInstance().post(new BoolIntHolder(true, frag.pendingIndex));
        } else {
            // XOR flips the same bit: with recognizeType 9 and birdBit 3, 9 ^ 8 gives 1.
            frag.pendingIndex = frag.recognizeType ^ (1  << frag.birdBit);
            MainThreadProvider.getInstance().post(new BoolIntHolder(false, frag.pendingIndex));
        }
    }
}
