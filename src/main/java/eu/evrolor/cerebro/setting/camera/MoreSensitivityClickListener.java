package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import app.cgi.request.EmptyRequest;
import app.cgi.request.trackingspeed.TrackingSpeedRequest;

/** "More sensitive": the camera tracks motion faster ("tracking_speed" level 1). */
class MoreSensitivityClickListener implements View.OnClickListener {
    final AutoTrackingFrag frag;

    MoreSensitivityClickListener(AutoTrackingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.getSettingHost().setDeviceInfo(new TrackingSpeedRequest(new EmptyRequest(), true),
                new TrackingSpeedCallback(frag, true));
    }
}
