/*
 * Stores the reported Wi-Fi list in wifiList and posts it in a JsonArrayHolder. Failure only
 * passes the error code to showTimedToast.
 */
package eu.evrolor.cerebro.setting;

import org.json.JSONArray;

import com.evrolor.icam.util.UiHelper;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.wifilist.JsonArrayHolder;

class WifiListCallback extends CameraSettingClient.WifiListListener {
    final SettingActivity settingActivity;

    WifiListCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onResult(JSONArray jSONArray) {
        // A null reply becomes an empty JSONArray, so after a result neither wifiList nor the
        // posted holder is ever null.
        settingActivity.wifiList = jSONArray == null ? new JSONArray() : jSONArray;
        MainThreadProvider.getInstance().post(new JsonArrayHolder(settingActivity.wifiList));
    }

    @Override
    public void onFailure(int i) {
        UiHelper.showTimedToast(settingActivity.activity, i, "");
    }
}
