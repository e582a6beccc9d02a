package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import app.cgi.request.EmptyRequest;
import app.cgi.request.trackingspeed.TrackingSpeedRequest;

/** "Standard": the camera tracks motion at its normal speed ("tracking_speed" level 0). */
class StandardSensitivityClickListener implements View.OnClickListener {
    final AutoTrackingFrag frag;

    StandardSensitivityClickListener(AutoTrackingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.getSettingHost().setDeviceInfo(new TrackingSpeedRequest(new EmptyRequest(), false),
                new TrackingSpeedCallback(frag, false));
    }
}
