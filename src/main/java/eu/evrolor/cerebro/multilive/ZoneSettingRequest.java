package eu.evrolor.cerebro.multilive;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.ErrorCallbackAdapter;
import com.evrolor.icam.util.Logger;

class ZoneSettingRequest extends ErrorCallbackAdapter {

    final RtcVideoFragV2 fragment;
    final int[][] zones;

    ZoneSettingRequest(final RtcVideoFragV2 fragment, final int errorCount, final int[][] zones) {
        super(errorCount);
        this.fragment = fragment;
        this.zones = zones;
    }

    @Override
    public void onRequestFailed(final int errorCount, final String savedChecksum,
                  final int errorCode) {
        fragment.showMessage(R.string.zone_home_setting_fail);
        fragment.mRtcMotionView.setIsDoingMotionCtrl(false);
    }

    @Override
    public void onRequestSucceeded(final int errorCount, final String savedChecksum,
                  final int checksum) {
        fragment.showMessage(R.string.zone_home_setting_success);
        // On failure to queue the blockout task, restore the previous zone setting
        if (!fragment.commandSender.addSetAlertZoneBlockoutSettingTask(fragment.settings.alertZoneSetting, zones,
                new ZoneSettingCallback(this))) {
            fragment.settings.alertZoneSetting = fragment.hasPendingState;
            fragment.showMessage(R.string.live_prev_action_not_finished);
            Logger.logError("addSetAlertZoneBlockoutSettingTask has already executed");
        }
    }

    @Override
    public void onRequestError(final int errorCount, final int expectedChecksum) {
        fragment.showMessage(R.string.zone_home_setting_fail);
        fragment.mRtcMotionView.setIsDoingMotionCtrl(false);
    }
}
