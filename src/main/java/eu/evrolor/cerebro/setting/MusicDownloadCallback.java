/*
 * Reports the music download outcome by posting a ModeHolder with the result code. Failure also
 * logs a warning, but it stores nothing and makes no showTimedToast call.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;

import app.mainthread.MainThreadProvider;

class MusicDownloadCallback extends CameraSettingClient.MusicDownloadListener {
    final SettingActivity settingActivity;

    MusicDownloadCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new ModeHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Set music download fail");
    }

    @Override
    public void onSuccess() {
        MainThreadProvider.getInstance().post(new ModeHolder(SettingActivity.ResultCode.SUCCESS));
    }
}
