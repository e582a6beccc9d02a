package eu.evrolor.cerebro.setting.camera;

import android.content.DialogInterface;

import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.alert.ResetMotorZonesRequest;

/** "Yes" to the zone reset: asks for the camera's zone list without a zone (its grid, then an empty zone). */
class ZoneResetConfirmClickListener implements DialogInterface.OnClickListener {
    static final String NO_ZONES = "{32,32}{0,0,0,0}";

    final AlertZoneFrag frag;

    ZoneResetConfirmClickListener(AlertZoneFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainThreadProvider.getInstance().post(new ResetMotorZonesRequest(NO_ZONES));
    }
}
