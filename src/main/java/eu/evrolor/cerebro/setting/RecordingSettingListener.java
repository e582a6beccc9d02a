/*
 * Stores the recording flag, resolution and activity state reported by the camera in
 * SettingActivity and posts them together as a RecordingState; a failure shows a timed toast and
 * changes nothing.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.recording.RecordingState;

import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class RecordingSettingListener extends CameraSettingClient.RecordListener {
    final SettingActivity activity;

    RecordingSettingListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean isRecording, VideoResolution recResolution, long currentTime, long elapsedTime, ActivityState videoState) {
        activity.recordingFlag = isRecording;
        activity.recordingMode = recResolution;
        activity.activityState = videoState;
        // The fields are written before posting, so the posted object and the activity hold the
        // same values.
        MainThreadProvider.getInstance().post(new RecordingState(activity.recordingFlag, activity.recordingMode, activity.activityState));
    }

    @Override
    public void onFailure(int errorCode) {
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
