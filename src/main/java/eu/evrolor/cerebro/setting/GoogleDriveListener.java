/*
 * Stores the Google Drive settings returned by the camera in SettingActivity and posts them as a
 * GoogleDriveReply when they pass a completeness check; errors show a timed toast.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.recording.GoogleDriveReply;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class GoogleDriveListener extends CameraSettingClient.GoogleDriveCallback {
    final SettingActivity activity;

    GoogleDriveListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RecordMode googleDriveMode, String driveAccount, String driveFolder, String fullName, String driveToken) {
        activity.googleDriveMode = googleDriveMode;
        activity.driveAccount = driveAccount;
        activity.driveFolder = driveFolder;
        activity.fullName = fullName;
        activity.driveToken = driveToken;

        // CONTINUOUS or EVENT mode needs both a token and a full name: with either one empty, only
        // a warning is logged and no reply is posted, though the activity fields were already
        // overwritten above. Other modes are posted as they are.
        if ((activity.googleDriveMode == RecordMode.CONTINUOUS || activity.googleDriveMode == RecordMode.EVENT) &&
                (activity.driveToken.equals("") || activity.fullName.equals(""))) {
            Logger.logWarn("Invalid Google drive argument");
        } else {
            MainThreadProvider.getInstance().post(new GoogleDriveReply(activity.googleDriveMode, activity.driveAccount, activity.driveFolder, activity.fullName, activity.driveToken));
        }
    }

    @Override
    public void onFailure(int errorCode) {
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
