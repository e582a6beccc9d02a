package eu.evrolor.cerebro.live;

import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

class ZoneSettingCallback extends ErrorCallbackAdapter {
    final WebRTCActivity activity;

    ZoneSettingCallback(WebRTCActivity activity, int reason) {
        super(reason);
        this.activity = activity;
    }

    @Override
    public void onFailure(int operationCode, String reason, int id) {
        activity.sessionFragment.setBusy(false);
        if (id == 233876927) {
            UiHelper.showToastRes(activity, R.string.zone_home_setting_fail);
        }
    }

    @Override
    public void onSuccess(int operationCode, String reason, int id) {
        activity.sessionFragment.setBusy(false);
        if (id == 233876927) {
            UiHelper.showToastRes(activity, R.string.zone_home_setting_success);
        }
    }

    @Override
    public void onError(int operationCode, int id) {
        activity.sessionFragment.setBusy(false);
        if (id == 233876927) {
            UiHelper.showToastRes(activity, R.string.zone_home_setting_fail);
        }
    }
}
