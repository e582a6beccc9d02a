/*
 * Confirms a Wi-Fi list change. Failure posts a FAIL SettingCallbackHolder, logs a warning and
 * shows a toast, leaving wifiList unchanged. Success commits newWifiList, posts SUCCESS, tells the
 * user the camera will restart, and finishes the activity.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.R;
import eu.evrolor.cerebro.setting.wifilist.SettingCallbackHolder;
import app.mainthread.MainThreadProvider;

class WifiListListener extends CameraSettingClient.SetWifiListListener {

    final SettingActivity activity;

    WifiListListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int errno) {
        SettingCallbackHolder b = new SettingCallbackHolder(SettingActivity.ResultCode.FAIL);
        MainThreadProvider.getInstance().post(b);
        Logger.logWarn("Set wifi list fail");
        UiHelper.showTimedToast(activity.activity, errno, "");
    }

    @Override
    public void onSuccess() {
        // The list is committed before SUCCESS is posted and before finish, so receivers of the
        // result see the new list.
        activity.wifiList = activity.newWifiList;

        SettingCallbackHolder b = new SettingCallbackHolder(SettingActivity.ResultCode.SUCCESS);
        MainThreadProvider.getInstance().post(b);

        // camera will restart
        UiHelper.showMessageRes(activity.activity, R.string.setting_wifi_restart_notify);

        // finish
        activity.finish();
    }
}
