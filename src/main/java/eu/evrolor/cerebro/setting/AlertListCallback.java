/*
 * Handles the privacy-mode read: success wraps the state and JSON array in a
 * PrivacyModeSettingReply, keeps it in the activity's privacyMode field and posts that same
 * object; failure shows a timed toast for the error code.
 */
package eu.evrolor.cerebro.setting;

import org.json.JSONArray;

import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.PrivacyModeSettingReply;
import app.mainthread.MainThreadProvider;

class AlertListCallback extends CameraSettingClient.PrivacyModeListener {

    final SettingActivity activity;

    AlertListCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(PrivacyModeState powerstate2, JSONArray jsonarray) {
        activity.privacyMode = new PrivacyModeSettingReply(powerstate2, jsonarray);
        MainThreadProvider.getInstance().post(activity.privacyMode);
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
