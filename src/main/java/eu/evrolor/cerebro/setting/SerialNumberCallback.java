/*
 * Handles a reply string that is stored as cifsPath, used as the current camera's display name
 * when it is not empty, and posted as a VersionEvent. The reply must not be null, because isEmpty
 * is called on it.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.about.VersionEvent;
import app.mainthread.MainThreadProvider;

class SerialNumberCallback extends CameraSettingClient.SerialNumberListener {
    final SettingActivity activity;

    SerialNumberCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(String str) {
        this.activity.cifsPath = str;
        // For example, an empty reply leaves the display name unchanged, and the event then
        // carries the deviceId.
        if (!"".equals(this.activity.cifsPath)) {
            CameraStore.getInstance().getCurrentCamera().setDisplayName(this.activity.cifsPath);
        }
        // An empty reply falls back to the device id
        String str2 = this.activity.cifsPath.isEmpty() ? this.activity.deviceId : str;
        MainThreadProvider.getInstance().post(new VersionEvent(str2));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
