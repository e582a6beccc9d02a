package eu.evrolor.cerebro.live;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

class BlockoutSettingCallback extends ErrorCallbackAdapter {
    final WebRTCActivity activity;
    final int[][] blockoutSettings;

    BlockoutSettingCallback(WebRTCActivity activity, int reason, int[][] settings) {
        super(reason);
        this.activity = activity;
        this.blockoutSettings = settings;
    }

    @Override
    public void onFailure(int operationCode, String reason, int id) {
        UiHelper.showToastRes(activity, R.string.zone_home_setting_fail);
        activity.sessionFragment.setBusy(false);
    }

    @Override
    public void onSuccess(int operationCode, String reason, int id) {
        UiHelper.showToastRes(activity, R.string.zone_home_setting_success);
        if (!activity.relayClient.sendZones(activity.settings.activityZoneEnabled, blockoutSettings,
                new AlertSettingCallback(this))) {
            activity.settings.activityZoneEnabled = activity.previousBlockoutMode;
            UiHelper.showToastRes(activity, R.string.live_prev_action_not_finished);
            Logger.logError("addSetAlertZoneBlockoutSettingTask has already executed");
        }
    }

    @Override
    public void onError(int operationCode, int id) {
        UiHelper.showToastRes(activity, R.string.zone_home_setting_fail);
        activity.sessionFragment.setBusy(false);
    }
}
