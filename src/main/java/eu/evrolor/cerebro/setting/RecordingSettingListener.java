package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.recording.RecordingState;

import com.evrolor.icam.util.UiHelper;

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
        e.a.a.c_2.a().a(new RecordingState(activity.recordingFlag, activity.recordingMode, activity.activityState));
    }

    @Override
    public void onFailure(int errorCode) {
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
