/*
 * Handles the camera's version reply for the settings screen. A changed string is stored on the
 * activity, saved as the current camera's firmware version and posted as a DeviceNameEvent. A
 * failure shows a timed toast for the error code.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.about.DeviceNameEvent;
import app.mainthread.MainThreadProvider;

class AboutInfoCallback extends CameraSettingClient.VersionListener {
    final SettingActivity activity;

    AboutInfoCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(String str) {
        // An unchanged reply skips both the store write and the event post.
        if (!this.activity.currentUserId.equals(str)) {
            this.activity.currentUserId = str;
            CameraStore.getInstance().getCurrentCamera().setFirmwareVersion(this.activity.currentUserId);
            MainThreadProvider.getInstance().post(new DeviceNameEvent(this.activity.currentUserId));
        }
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
