/*
 * Handles the result of saving RTSP settings. Success dispatches the activity's refreshRequest so
 * the screen is reloaded. Failure shows a toast and reposts the cached values.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.rtsp.RtspSettingReply;
import app.mainthread.MainThreadProvider;

class RtspSetCallback extends CameraSettingClient.RtspSetListener {
    final SettingActivity activity;

    RtspSetCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Set rtsp fail");
        UiHelper.showTimedToast(this.activity.activity, i, "");
        // Restore the last known settings in the UI
        MainThreadProvider.getInstance().post(new RtspSettingReply(this.activity.rtspEnabled, this.activity.rtspUrl, this.activity.rtspUser, this.activity.rtspPassword, this.activity.rtspResolution));
    }

    @Override
    public void onSuccess() {
        Logger.logDebug("Set rtsp successfully");
        this.activity.requestManager.dispatchCommand(this.activity.refreshRequest);
    }
}
