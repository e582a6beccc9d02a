/*
 * Receives the outcome of a CgiClient request made for a SensorAlertFrag. On success it wraps the
 * host's current status JSON in a TrackingSpeed and calls setFast if enabled was true, or setSlow
 * otherwise. On failure it shows the code in a toast.
 */
package eu.evrolor.cerebro.setting.notification;

import app.cgi.CgiClient;
import com.google.gson.JsonObject;
import eu.evrolor.cerebro.setting.hardware.TrackingSpeed;

class SensorAlertCallback implements CgiClient.Callback {
    final SensorAlertFrag frag;
    final boolean enabled;

    SensorAlertCallback(SensorAlertFrag frag, boolean enabled) {
        this.frag = frag;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(JsonObject response) {
        // Both outcomes do nothing once the fragment has no activity, since the reply can come
        // after the fragment is detached.
        if (frag.getActivity() != null) {
            if (enabled) {
                new TrackingSpeed(frag.getSettingHost().getStatus().getValue().getJson())
                        .setFast();
            } else {
                new TrackingSpeed(frag.getSettingHost().getStatus().getValue().getJson())
                        .setSlow();
            }
        }
    }

    @Override
    public void onFailure(int code) {
        if (frag.getActivity() != null) {
            frag.getActivity().runOnUiThread(
                    new ErrorToastRunnable(this, code));
        }
    }
}
