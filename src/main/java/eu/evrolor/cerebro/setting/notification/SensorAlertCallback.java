package eu.evrolor.cerebro.setting.notification;

import app.cgi.CgiClient;
import eu.evrolor.cerebro.setting.account.AccountConfig;
import eu.evrolor.cerebro.setting.hardware.TrackingSpeed;

class SensorAlertCallback implements CgiClient.Callback2 {
    final SensorAlertFrag frag;
    final boolean enabled;

    SensorAlertCallback(SensorAlertFrag frag, boolean enabled) {
        this.frag = frag;
        this.enabled = enabled;
    }

    @Override
    public void onSuccess(c.d.c.e_2 response) {
        if (frag.getActivity() != null) {
            if (enabled) {
                new TrackingSpeed(((AccountConfig) frag.getSettingHost().getDevice().getConfig()).getJson())
                        .setFast();
            } else {
                new TrackingSpeed(((AccountConfig) frag.getSettingHost().getDevice().getConfig()).getJson())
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
