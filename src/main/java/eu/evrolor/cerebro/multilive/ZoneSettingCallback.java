/*
 * Final stage of a zone update: it receives the result of the sendZones call made by
 * ZoneSettingRequest and reports it as a ZoneSettingEvent. It reaches the fragment through the
 * request, and each of its three methods ends by clearing the motion-control flag.
 */
package eu.evrolor.cerebro.multilive;

import eu.evrolor.cerebro.live.RtcCommandSender;
import eu.evrolor.cerebro.setting.SettingActivity;

import app.mainthread.MainThreadProvider;

class ZoneSettingCallback extends RtcCommandSender.ZoneCallback {

    final ZoneSettingRequest request;

    ZoneSettingCallback(final ZoneSettingRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(final int savedChecksum, final String checksum) {
        // Rolls the zone-enabled setting back to the state saved in hasPendingState before
        // reporting FAIL.
        request.fragment.settings.activityZoneEnabled = request.fragment.hasPendingState;
        MainThreadProvider.getInstance().post(
                new ZoneSettingEvent(request.fragment.amid, SettingActivity.ResultCode.FAIL, request.zones));
        request.fragment.mRtcMotionView.setIsDoingMotionCtrl(false);
    }

    @Override
    public void handleError(final int savedChecksum, final String checksum) {
        // This path reports SUCCESS and leaves activityZoneEnabled as it is.
        MainThreadProvider.getInstance().post(
                new ZoneSettingEvent(request.fragment.amid, SettingActivity.ResultCode.SUCCESS, request.zones));
        request.fragment.mRtcMotionView.setIsDoingMotionCtrl(false);
    }

    @Override
    public void onError(final int savedChecksum) {
        request.fragment.settings.activityZoneEnabled = request.fragment.hasPendingState;
        MainThreadProvider.getInstance().post(
                new ZoneSettingEvent(request.fragment.amid, SettingActivity.ResultCode.FAIL, request.zones));
        request.fragment.mRtcMotionView.setIsDoingMotionCtrl(false);
    }
}
