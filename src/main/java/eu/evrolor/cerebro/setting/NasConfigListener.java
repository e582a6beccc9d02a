/*
 * Copies the NAS recording settings reported by the camera into SettingActivity and posts them as
 * a RecordingInfo once they pass a check; a failure shows a timed toast.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.recording.RecordingInfo;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class NasConfigListener extends CameraSettingClient.SmbuListener {
    final SettingActivity activity;

    NasConfigListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean isEnabled, RecordTrigger trigger, String shareFolder, String username, String password, boolean cloudlock) {
        activity.nasEnabled = isEnabled;
        activity.nasTrigger = trigger;
        activity.nasPath = shareFolder;
        activity.nasName = username;
        // The password argument is stored in nasLabel and later posted from there.
        activity.nasLabel = password;
        activity.nasLocked = cloudlock;
        // For CONTINUOUS or EVENT triggers, an empty share folder or username blocks the post and
        // only logs a warning; the activity fields keep the new values either way.
        if ((activity.nasTrigger == RecordTrigger.CONTINUOUS || activity.nasTrigger == RecordTrigger.EVENT) &&
            (activity.nasPath.equals("") || activity.nasName.equals(""))) {
            Logger.logWarn("Invalid NAS configure argument");
        } else {
            MainThreadProvider.getInstance().post(new RecordingInfo(isEnabled, activity.nasTrigger, activity.nasPath, activity.nasName, activity.nasLabel, activity.nasLocked));
        }
    }

    @Override
    public void onFailure(int errorCode) {
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
