/*
 * Handles the Ethernet read: success stores the address string and enabled flag on the activity,
 * then posts an EthIpAddressReply built from those stored fields; failure logs a warning and shows
 * a timed toast for the error code, leaving stored values untouched.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.about.EthIpAddressReply;
import app.mainthread.MainThreadProvider;

//定义返回的以太网网关状态
class EthernetAddressCallback extends CameraSettingClient.EthernetListener {

    final SettingActivity activity;

    EthernetAddressCallback(SettingActivity settingactivity) {
        activity = settingactivity;
    }

    @Override
    public void onSuccess(String s, boolean flag) {
        activity.ethernetAddress = s;
        activity.ethernetEnabled = flag;
        MainThreadProvider.getInstance().post(new EthIpAddressReply(activity.ethernetAddress, activity.ethernetEnabled));
    }

    @Override
    public void onFailure(int i) {
        Logger.logWarn("Get Ethernet address setting failed");
        UiHelper.showTimedToast(activity.activity, i, "");
    }
}
