/*
 * Stores the camera's video clip flags on the activity, b1 as videoClipEnabled and b2 as
 * videoClipAudioEnabled, and posts them in that order as a BooleanPair. A failure logs a warning
 * and shows a timed toast without posting.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.BooleanPair;
import app.mainthread.MainThreadProvider;

class VideoClipSettingListener extends CameraSettingClient.GetVideoClipSettingListener {

    final SettingActivity activity;

    VideoClipSettingListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean b1, boolean b2) {
        activity.videoClipEnabled = b1;
        activity.videoClipAudioEnabled = b2;
        BooleanPair b_ = new BooleanPair(activity.videoClipEnabled, activity.videoClipAudioEnabled);
        MainThreadProvider.getInstance().post(b_);
    }

    @Override
    public void onFailure(int errno) {
        Logger.logWarn("Get video clip setting failed");
        UiHelper.showTimedToast(activity.activity, errno, "");
    }
}
