/*
 * Receives the result of a cloud-drive folder lookup started by a DeferredLoadTask. On success it
 * stores the license and plan types on the task's activity, sets recordingEnabled to true, posts a
 * RecordingOptions event and then calls saveDeviceSettings. The folder URL is not used, and a
 * failure changes nothing.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.CloudDriveHelper;
import eu.evrolor.cerebro.setting.recording.RecordingOptions;

class RecordingResultListener implements CloudDriveHelper.FolderCallback {
    final DeferredLoadTask owner;

    RecordingResultListener(DeferredLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        // ignore
    }

    @Override
    public void onFolderReceived(String folderUrl, LicenseType options, PlanType technics) {
        owner.activity.recordingFormat = options;
        owner.activity.recordingQuality = technics;
        owner.activity.recordingEnabled = true;
        MainThreadProvider.getInstance().post(new RecordingOptions(owner.activity.recordingFormat, owner.activity.recordingQuality, owner.activity.recordingEnabled));
        // Called only after the fields are updated, so the save sees the new recording values.
        owner.activity.saveDeviceSettings();
    }
}
