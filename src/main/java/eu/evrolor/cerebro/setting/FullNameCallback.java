/*
 * Handles the full-name reply. Both outcomes post a SettingSectionHolder with the result code, and
 * success also derives cifsPath and sets it as the current camera's display name through
 * CameraStore.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.CameraStore;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.about.SettingSectionHolder;

class FullNameCallback extends CameraSettingClient.FullNameListener {
    final SettingActivity settingActivity;

    FullNameCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onFailure(int i) {
        MainThreadProvider.getInstance().post(new SettingSectionHolder(SettingActivity.ResultCode.FAIL));
        Logger.logWarn("Get full name fail");
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }

    @Override
    public void onSuccess() {
        MainThreadProvider.getInstance().post(new SettingSectionHolder(SettingActivity.ResultCode.SUCCESS));
        // An empty fullName falls back to deviceId. So a fullName of "Garage" gives a cifsPath of
        // "Garage", while an empty one gives the device id.
        settingActivity.cifsPath = settingActivity.fullName.isEmpty() ? settingActivity.deviceId : settingActivity.fullName;
        CameraStore.getInstance().getCurrentCamera().setDisplayName(settingActivity.cifsPath);
    }
}
