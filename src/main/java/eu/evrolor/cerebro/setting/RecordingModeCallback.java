/*
 * Handles the recording mode reply. Success commits recordingEnabled as recordingFlag and
 * pendingRecordingMode as recordingMode. Both outcomes post a RecordingStatusUpdate that carries
 * the result code along with the committed flag and mode.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.recording.RecordingStatusUpdate;

class RecordingModeCallback extends CameraSettingClient.RecordingModeListener {
    final SettingActivity settingActivity;

    RecordingModeCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        // On failure the update carries the committed values, which are still unchanged, not the
        // values that were requested.
        MainThreadProvider.getInstance().post(new RecordingStatusUpdate(SettingActivity.ResultCode.FAIL, settingActivity.recordingFlag, settingActivity.recordingMode));
        Logger.logWarn("Set recording mode fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        settingActivity.recordingFlag = settingActivity.recordingEnabled;
        settingActivity.recordingMode = settingActivity.pendingRecordingMode;
        MainThreadProvider.getInstance().post(new RecordingStatusUpdate(SettingActivity.ResultCode.SUCCESS, settingActivity.recordingFlag, settingActivity.recordingMode));
    }
}
