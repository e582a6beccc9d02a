/*
 * Relays music download status from the camera client to the main thread. A result is wrapped in
 * an AlertLevelSettingHolder and posted; a failure only logs a warning and shows a toast for the
 * error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.AlertLevelSettingHolder;
import app.mainthread.MainThreadProvider;

class MusicDownloadStatusCallback extends CameraSettingClient.MusicDownloadListener {
    
    final SettingActivity activity;
    
    MusicDownloadStatusCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    
    @Override
    public void onResult(CompletionState completionState) {
        MainThreadProvider.getInstance().post(new AlertLevelSettingHolder(completionState));
    }
    
    @Override
    public void onFailure(int errorCode) {
        // No event is posted on failure, so main-thread listeners get no update.
        Logger.logWarn("Get music download status setting failed");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }

    
}
