/*
 * Handles the reply to an RTSP resolution change, whose new value is held in pendingResolution
 * until the camera accepts it.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.rtsp.RtspSettingReply;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class RtspResolutionListener extends CameraSettingClient.RtspResolutionCallback {
    final SettingActivity activity;

    RtspResolutionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int errorCode) {
        Logger.logWarn("Set rtsp resolution fail");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
        // A failure re-posts the activity's stored RTSP values, whose resolution is still the
        // previous one; success only updates the field and posts nothing.
        MainThreadProvider.getInstance().post(
                new RtspSettingReply(activity.rtspEnabled, activity.rtspUrl, activity.rtspUser,
                                     activity.rtspPassword, activity.rtspResolution));
    }

    @Override
    public void onSuccess() {
        Logger.buildLogMessage("Set rtsp resolution successfully");
        activity.rtspResolution = activity.pendingResolution;
    }
}
