/*
 * Reads the camera's RTSP setting: enabled flag, URL, user, password and resolution. It caches
 * them on the activity, where RtspSetCallback reuses them after a failed save, and posts an
 * RtspSettingReply. A failure shows a timed toast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.rtsp.RtspSettingReply;
import app.mainthread.MainThreadProvider;

class RtspSettingCallback extends CameraSettingClient.RtspSettingListener {
    final SettingActivity activity;

    RtspSettingCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(boolean z, String str, String str2, String str3, VideoResolution videoResolution) {
        this.activity.rtspEnabled = z;
        this.activity.rtspUrl = str;
        this.activity.rtspUser = str2;
        this.activity.rtspPassword = str3;
        this.activity.rtspResolution = videoResolution;
        MainThreadProvider.getInstance().post(new RtspSettingReply(z, str, str2, str3, videoResolution));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get rtsp setting failed");
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
