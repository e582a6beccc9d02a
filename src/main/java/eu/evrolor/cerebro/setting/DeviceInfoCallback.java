/*
 * Takes the camera's address reply, stores it on the activity and posts it as an AddressEvent.
 * Unlike the version reply, it is stored and posted even when it is unchanged. A failure shows a
 * timed toast.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.setting.about.AddressEvent;
import app.mainthread.MainThreadProvider;

class DeviceInfoCallback extends CameraSettingClient.IpListener {
    final SettingActivity activity;

    DeviceInfoCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onResult(String str) {
        this.activity.address = str;
        MainThreadProvider.getInstance().post(new AddressEvent(this.activity.address));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(this.activity.activity, i, "");
    }
}
