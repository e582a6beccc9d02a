/*
 * Handles the gateway read: success stores the returned string in gatewayAddress and posts it
 * wrapped in a TokenEvent; failure logs a warning and shows a timed toast for the error code,
 * leaving gatewayAddress unchanged.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.about.TokenEvent;
import app.mainthread.MainThreadProvider;

//定义返回的设置网关状态
class GatewayAddressCallback extends CameraSettingClient.GatewayListener {

    final SettingActivity activity;

    GatewayAddressCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(String s) {
        activity.gatewayAddress = s;
        MainThreadProvider.getInstance().post(new TokenEvent(activity.gatewayAddress));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get Gateway address setting failed");
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
