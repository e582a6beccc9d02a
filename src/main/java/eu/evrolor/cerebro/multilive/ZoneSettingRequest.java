/*
 * First stage of a zone update: onSuccess hands the zones to commandSender.sendZones with a
 * ZoneSettingCallback, which then reports the outcome, while onFailure and onError only show a
 * failure message and clear the motion-control flag.
 */
package eu.evrolor.cerebro.multilive;

import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.live.ErrorCallbackAdapter;
import com.evrolor.icam.util.Logger;

class ZoneSettingRequest extends ErrorCallbackAdapter {

    final RtcVideoFragV2 fragment;
    final int[][] zones;

    ZoneSettingRequest(final RtcVideoFragV2 fragment, final int errorCount, final int[][] zones) {
        // The error count goes straight to ErrorCallbackAdapter; none of this class's own methods
        // read it.
        super(errorCount);
        this.fragment = fragment;
        this.zones = zones;
    }

    @Override
    public void onFailure(final int errorCount, final String savedChecksum,
                  final int errorCode) {
        fragment.showMessageRes(R.string.zone_home_setting_fail);
        fragment.mRtcMotionView.setIsDoingMotionCtrl(false);
    }

    @Override
    public void onSuccess(final int errorCount, final String savedChecksum,
                  final int checksum) {
        // The success message appears before sendZones is tried, so a refused send shows it
        // followed by the not-finished message.
        fragment.showMessageRes(R.string.zone_home_setting_success);
        // On failure to queue the blockout task, restore the previous zone setting
        if (!fragment.commandSender.sendZones(fragment.settings.activityZoneEnabled, zones,
                new ZoneSettingCallback(this))) {
            fragment.settings.activityZoneEnabled = fragment.hasPendingState;
            fragment.showMessageRes(R.string.live_prev_action_not_finished);
            Logger.logError("addSetAlertZoneBlockoutSettingTask has already executed");
        }
    }

    @Override
    public void onError(final int errorCount, final int expectedChecksum) {
        fragment.showMessageRes(R.string.zone_home_setting_fail);
        fragment.mRtcMotionView.setIsDoingMotionCtrl(false);
    }
}
