package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.PowerState;
import eu.evrolor.cerebro.setting.holder.PowerStateHolder;

/** The microphone switch: asks for the camera's microphone on or off. */
class SpeakerModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AudioStettingFrag frag;

    SpeakerModeCheckedListener(AudioStettingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainThreadProvider.getInstance().post(new PowerStateHolder(isChecked ? PowerState.ON : PowerState.OFF));
    }
}
