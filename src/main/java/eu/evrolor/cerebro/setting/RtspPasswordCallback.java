/*
 * Handles the result of an RTSP password refresh. Success logs and dispatches the activity's
 * refreshRequest through its requestManager. Failure logs a warning and shows a timed toast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

class RtspPasswordCallback extends CameraSettingClient.RtspPasswordListener {
    final SettingActivity activity;

    RtspPasswordCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Refresh rtsp password fail");
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        Logger.logDebug("Refresh rtsp password successfully");
        this.activity.requestManager.dispatchCommand(this.activity.refreshRequest);
    }
}
