/*
 * Handles the reply to an audio setting change. On success the pending input, output and volume
 * are committed together, and on either outcome an ActivityItemHolder with the result code is
 * posted through MainThreadProvider.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.holder.ActivityItemHolder;

class AudioSettingCallback extends CameraSettingClient.AudioSettingListener {
    final SettingActivity settingActivity;

    AudioSettingCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        // On failure the committed audio fields stay as they were, and the error code goes to
        // showTimedToast with an empty message.
        MainThreadProvider.getInstance().post(new ActivityItemHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set audio setting fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        settingActivity.audioInput = settingActivity.pendingAudioInput;
        settingActivity.audioOutput = settingActivity.pendingAudioOutput;
        settingActivity.audioVolume = settingActivity.pendingAudioVolume;
        MainThreadProvider.getInstance().post(new ActivityItemHolder(SettingActivity.ResultCode.SUCCESS));
    }
}
