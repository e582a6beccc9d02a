/*
 * Handles the reply to a format request, with success and failure taking the same path: show the
 * formatting message, show the reboot notice, and finish the activity. The error number is never
 * shown, so the user sees the same notice either way.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;

class RebootListener extends CameraSettingClient.FormatListener {

    final SettingActivity activity;

    RebootListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errno) {
        activity.showDialogMessage(R.string.common_formatting);
        UiHelper.showMessageRes(activity.activity, R.string.setting_about_reboot_notify);
        activity.finish();
    }

    @Override
    public void onSuccess() {
        activity.showDialogMessage(R.string.common_formatting);
        UiHelper.showMessageRes(activity.activity, R.string.setting_about_reboot_notify);
        activity.finish();
    }
}
