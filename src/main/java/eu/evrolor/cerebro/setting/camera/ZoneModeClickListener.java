package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.alert.BoolValueHolder;

/** The zone mode buttons: asks for the camera's motion zones to be blockout zones or activity zones. */
class ZoneModeClickListener implements View.OnClickListener {
    final AlertZoneFrag frag;

    ZoneModeClickListener(AlertZoneFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        MainThreadProvider.getInstance().post(new BoolValueHolder(v.getId() == R.id.button_zone_blockout));
    }
}
