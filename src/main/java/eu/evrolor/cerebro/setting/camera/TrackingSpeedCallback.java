package eu.evrolor.cerebro.setting.camera;

import app.cgi.CgiClient;

import com.evrolor.icam.util.UiHelper;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.hardware.TrackingSpeed;

/** The camera's answer to a tracking speed change: the page's settings keep the new speed, a failure is shown. */
class TrackingSpeedCallback implements CgiClient.Callback {
    final AutoTrackingFrag frag;
    final boolean fast;

    TrackingSpeedCallback(AutoTrackingFrag frag, boolean fast) {
        this.frag = frag;
        this.fast = fast;
    }

    @Override
    public void onSuccess(JsonObject response) {
        if (frag.getActivity() != null) {
            TrackingSpeed speed = new TrackingSpeed(frag.getSettingHost().getStatus().getValue().getJson());
            if (fast) {
                speed.setFast();
            } else {
                speed.setSlow();
            }
        }
    }

    @Override
    public void onFailure(int returnCode) {
        if (frag.getActivity() != null) {
            UiHelper.showTimedToast(frag.getActivity(), returnCode, "");
        }
    }
}
