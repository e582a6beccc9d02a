/*
 * Completes a zone enhance change. Success copies the requested zoneEnhanceState into zoneEnhance
 * and posts SUCCESS in a SettingActivityLink. Failure logs a warning, shows a toast for the error
 * code and posts FAIL, leaving zoneEnhance unchanged.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.SettingActivityLink;
import app.mainthread.MainThreadProvider;

class ZoneEnhanceCallback extends CameraSettingClient.ClockListener {
    
    final SettingActivity activity;
    
    ZoneEnhanceCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onFailure(int i) {
        Logger.logWarn("Set zone enhance failed");
        UiHelper.showTimedToast(activity.activity, i, "");
        MainThreadProvider.getInstance().post(new SettingActivityLink(SettingActivity.ResultCode.FAIL));
    }
    
    @Override
    public void onSuccess() {
        activity.zoneEnhance = activity.zoneEnhanceState;
        MainThreadProvider.getInstance()
                .post(new SettingActivityLink(SettingActivity.ResultCode.SUCCESS));
    }
    
}
