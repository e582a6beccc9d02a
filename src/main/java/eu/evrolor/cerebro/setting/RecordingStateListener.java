/*
 * Stores the camera's storage state with its total and free sizes in SettingActivity and posts the
 * three as a RecordingSegment; on failure only a timed toast with the error code is shown.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.recording.RecordingSegment;

import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class RecordingStateListener extends CameraSettingClient.StorageListener {
    final SettingActivity activity;

    RecordingStateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StorageState state, long totalSize, long freeSize) {
        activity.storageState = state;
        activity.sdcardTotalSize = totalSize;
        activity.sdcardFreeSize = freeSize;
        MainThreadProvider.getInstance().post(new RecordingSegment(activity.storageState, activity.sdcardTotalSize, activity.sdcardFreeSize));
    }

    @Override
    public void onFailure(int errorCode) {
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
