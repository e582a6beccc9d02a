package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.SwitchMode;
import eu.evrolor.cerebro.setting.holder.SwitchModeHolder;

/** The two-way audio switch: asks for the camera's two-way audio on or off. */
class TwoWayCommCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AudioStettingFrag frag;

    TwoWayCommCheckedListener(AudioStettingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainThreadProvider.getInstance().post(new SwitchModeHolder(isChecked ? SwitchMode.ON : SwitchMode.OFF));
    }
}
