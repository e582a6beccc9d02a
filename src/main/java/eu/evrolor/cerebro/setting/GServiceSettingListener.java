/*
 * Stores the reported service flag, state and language in SettingActivity, then posts them
 * together as a ToggleOption; a failure only logs a warning and shows a toast.
 */
package eu.evrolor.cerebro.setting;

import eu.evrolor.cerebro.setting.speech.ToggleOption;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import app.mainthread.MainThreadProvider;

class GServiceSettingListener extends CameraSettingClient.GServiceCallback {
    final SettingActivity activity;

    GServiceSettingListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean isEnabled, int gServiceState, String gServiceLang) {
        activity.gServiceEnabled = isEnabled;
        // The raw integer state goes through OnOffState.fromValue before it is stored, so the
        // activity field holds the enum and not the int.
        activity.gServiceState = OnOffState.fromValue(gServiceState);
        activity.gServiceLanguage = gServiceLang;
        MainThreadProvider.getInstance().post(new ToggleOption(activity.gServiceEnabled, activity.gServiceState, activity.gServiceLanguage));
    }

    @Override
    public void onFailure(int errorCode) {
        Logger.logWarn("Get gService setting failed");
        UiHelper.showTimedToast(activity.activity, errorCode, "");
    }
}
