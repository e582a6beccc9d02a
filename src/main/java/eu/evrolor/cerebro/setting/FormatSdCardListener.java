/*
 * Records the SD card enabled flag reported by the camera in SettingActivity and posts it as a
 * RecordingFlag; on failure it logs a warning and shows a timed toast with the error code.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.recording.RecordingFlag;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class FormatSdCardListener extends CameraSettingClient.FormatSdCardCallback {
    final SettingActivity activity;

    FormatSdCardListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean isEnabled) {
        activity.sdCardEnabled = isEnabled;
        MainThreadProvider.getInstance().post(new RecordingFlag(activity.sdCardEnabled));
    }

    @Override
    public void onFailure(int errorCode) {
        // sdCardEnabled keeps its old value on this path.
        Logger.logWarn("Get Format Sd Card setting failed");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
