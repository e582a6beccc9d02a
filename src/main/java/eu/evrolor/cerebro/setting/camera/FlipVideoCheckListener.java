/*
 * Turns a flip-video switch toggle into a request on the main-thread bus. A checked switch maps to
 * VFLIP and an unchecked one to NORMAL, and the mode is sent wrapped in an OptionHolder.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.FlipMode;
import eu.evrolor.cerebro.setting.misc.OptionHolder;

import app.mainthread.MainThreadProvider;

class FlipVideoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final FlipViewFrag frag;

    FlipVideoCheckListener(FlipViewFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FlipMode mode = isChecked ? FlipMode.VFLIP : FlipMode.NORMAL;
        // The switch is left as the user set it; FlipViewFrag confirms or reverts it when the set
        // reply arrives.
        MainThreadProvider.getInstance().post(new OptionHolder(mode));
    }
}
