/*
 * Completes a video clip save. Only onSuccess copies pendingVideoClipSetting into
 * videoClipSetting, then posts a SettingListenerFlag with SUCCESS and the new value.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.SettingListenerFlag;

class VideoClipSaveCallback extends CameraSettingClient.VideoClipSaveListener {
    final SettingActivity activity;

    VideoClipSaveCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.videoClipSetting = activity.pendingVideoClipSetting;
        MainThreadProvider.getInstance().post(new SettingListenerFlag(SettingActivity.ResultCode.SUCCESS, activity.videoClipSetting));
    }

    @Override
    public void onFailure(int failureResult) {
        // videoClipSetting is unchanged on failure, so the event carries FAIL together with the
        // previous value.
        MainThreadProvider.getInstance().post(new SettingListenerFlag(SettingActivity.ResultCode.FAIL, activity.videoClipSetting));
        Logger.logWarn("Set video clip setting fail");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
