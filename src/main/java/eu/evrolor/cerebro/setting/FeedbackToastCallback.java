/*
 * Shows a short text on the UI thread after a feedback request: "^_^" on success and "!-.-" on
 * failure, ignoring the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

class FeedbackToastCallback extends CameraSettingClient.FeedbackListener {

    final SettingActivity activity;

    FeedbackToastCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showOnUiThread(activity, "!-.-");
    }

    @Override
    public void onSuccess() {
        UiHelper.showOnUiThread(activity, "^_^");
    }
}
