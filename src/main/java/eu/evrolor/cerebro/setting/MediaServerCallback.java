/*
 * Receives the media server setting as two flags and a level, caches them on the activity and
 * posts them to the main thread in one holder. A failure logs a warning and shows a timed toast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.misc.BooleanBooleanIntHolder;
import app.mainthread.MainThreadProvider;

class MediaServerCallback extends CameraSettingClient.MediaServerListener {
    final SettingActivity activity;

    MediaServerCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(boolean z, boolean z2, int i) {
        this.activity.mediaServerEnabled = z;
        this.activity.mediaServerVerified = z2;
        this.activity.mediaServerLevel = i;
        // The holder takes the values in the order enabled, verified, level, which matches the
        // parameter order of onResult.
        MainThreadProvider.getInstance().post(new BooleanBooleanIntHolder(this.activity.mediaServerEnabled, this.activity.mediaServerVerified, this.activity.mediaServerLevel));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get Media Server setting failed");
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
