/*
 * Handles the snapshot reply. Failure shows one of two error strings, while success defers its
 * follow-up until the progress dialog is dismissed.
 */
package eu.evrolor.cerebro.setting;

import android.graphics.drawable.Drawable;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class SnapshotCallback extends CameraSettingClient.SnapshotListener {
    final SettingActivity settingActivity;

    SnapshotCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Take snapshot fail");
        // Code 535 gets the busy message; every other code gets the generic save-failed message.
        if (i == 535) {
            UiHelper.showTimedToast(settingActivity.activity, i, settingActivity.getString(R.string.home_snapshot_busy));
        } else {
            UiHelper.showTimedToast(settingActivity.activity, i, settingActivity.getString(R.string.error_video_call_save_snapshot_failed));
        }
    }

    @Override
    public void onSuccess() {
        Drawable drawable = settingActivity.getResources().getDrawable(R.drawable.alert_normal_btn_noframe);
        // A Drawable draws nothing until its bounds are set, so they are set to its intrinsic size
        // before it is passed to the dismiss listener.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        settingActivity.progressDialog.setOnDismissListener(new SnapshotDialogListener(this, drawable));
    }
}
