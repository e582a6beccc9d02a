/*
 * Relay callback that posts a SettingEntry for the view's device on the main-thread bus: SUCCESS
 * when a reply arrives, FAIL on failure. The reply bytes are ignored, and view.deviceId is read
 * when the callback fires, not when it is created.
 */
package eu.evrolor.cerebro.multilive;

import app.aws.RelayClient;
import app.mainthread.MainThreadProvider;

import eu.evrolor.cerebro.setting.SettingActivity;

class DisableAutoTrackCallback implements RelayClient.ResultCallback {
    final MotionControlView view;

    DisableAutoTrackCallback(MotionControlView view) {
        this.view = view;
    }
    @Override
    public void onResult(int requestId, byte[] data) {

        MainThreadProvider.getInstance().post(new SettingEntry(view.deviceId, SettingActivity.ResultCode.SUCCESS));
    }
    @Override
    public void onFailure(int requestId) {

        MainThreadProvider.getInstance().post(new SettingEntry(view.deviceId, SettingActivity.ResultCode.FAIL));
    }
}
