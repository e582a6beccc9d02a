package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.alert.BoolFlagHolder;

/** The zone OSD switch: asks for the camera's motion zones to show in its picture or not. */
class ZoneEnabledCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final AlertZoneFrag frag;

    ZoneEnabledCheckedListener(AlertZoneFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainThreadProvider.getInstance().post(new BoolFlagHolder(isChecked));
    }
}
