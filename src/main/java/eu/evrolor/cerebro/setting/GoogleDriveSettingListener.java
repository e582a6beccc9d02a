/*
 * Handles the reply to a Google Drive setting change. On failure it posts a FAIL
 * RecordingCommandEvent and a toast, leaving the activity's current drive values untouched. On
 * success it commits the pending values, starts the cloud-folder share through AcloudRequestTask,
 * and posts SUCCESS.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.recording.RecordingCommandEvent;
import app.mainthread.MainThreadProvider;

class GoogleDriveSettingListener extends CameraSettingClient.SetGoogleDriveSettingListener {

    final SettingActivity activity;

    GoogleDriveSettingListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errno) {
        Logger.logWarn("SetGoogleDriveSettingListener: fail");
        RecordingCommandEvent b = new RecordingCommandEvent(SettingActivity.ResultCode.FAIL);
        MainThreadProvider.getInstance().post(b);
        UiHelper.showTimedToast(activity.activity, errno, "");
    }

    @Override
    public void onSuccess() {
        Logger.logDebug("SetGoogleDriveSettingListener: success");
        // googleDriveMode is always copied. Each of the other pending fields replaces the current
        // one only when it is non-null, so a change that sets just the mode keeps the old name,
        // account, folder and token.
        activity.googleDriveMode = activity.newGoogleDriveMode;
        if (activity.newFullName != null)
            activity.fullName = activity.newFullName;
        if (activity.newDriveAccount != null)
            activity.driveAccount = activity.newDriveAccount;
        if (activity.newDriveFolder != null)
            activity.driveFolder = activity.newDriveFolder;
        if (activity.newDriveToken != null)
            activity.driveToken = activity.newDriveToken;

        activity.runOnUiThread(new AcloudRequestTask(this));

        RecordingCommandEvent b = new RecordingCommandEvent(SettingActivity.ResultCode.SUCCESS);
        MainThreadProvider.getInstance().post(b);
    }
}
