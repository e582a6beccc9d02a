/*
 * Stores the alert-file settings returned by the camera on the activity and posts them as one
 * AlertFilePathReply. A failure logs a warning and shows a timed toast with the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.AlertFilePathReply;
import app.mainthread.MainThreadProvider;

class AlertFilePathListener extends CameraSettingClient.GetAlertFilePathListener {

    final SettingActivity activity;

    AlertFilePathListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean faceFlag, boolean enable, String file,
                  AlertType type, String greetingFile) {
        // All five values are cached on the activity before the reply is built from those same
        // fields, so later code that reads the activity sees the state the reply carries.
        activity.faceFlag = faceFlag;
        activity.alertFile = file;
        activity.alertFileEnabled = enable;
        activity.alertType = type;
        activity.greetingFilePath = greetingFile;

        AlertFilePathReply b = new AlertFilePathReply(activity.faceFlag,
                activity.alertFileEnabled, activity.alertFile, activity.alertType,
                activity.greetingFilePath);
        MainThreadProvider.getInstance().post(b);
    }

    @Override
    public void onFailure(int code) {
        Logger.logWarn("Get alert file path setting fail");
        UiHelper.showTimedToast(activity.activity, code, "");
    }
}
