/*
 * Completes a change of the motor_zones_osd value. Success copies that key from the requested JSON
 * (motorZonesJson) into the confirmed JSON (motorZonesSetting) and posts SUCCESS with the
 * confirmed JSON. Failure logs, shows a toast and posts FAIL with the confirmed JSON unchanged.
 */
package eu.evrolor.cerebro.setting;

import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.SettingActivityJsonPair;
import app.mainthread.MainThreadProvider;

class MotorZonesOsdCallback extends CameraSettingClient.MotorZonesOsdListener {
    
    final SettingActivity activity;
    
    MotorZonesOsdCallback(SettingActivity _activity) {
        activity = _activity;
    }
    
    @Override
    public void onFailure(int i) {
        Logger.logWarn("Set motor_zones_osd failed");
        UiHelper.showTimedToast(activity.activity, i, "");
        MainThreadProvider.getInstance().post(
                new SettingActivityJsonPair(SettingActivity.ResultCode.FAIL, activity.motorZonesSetting));
    }
    
    @Override
    public void onSuccess() {
        try {
            // optInt stores 0 when the request lacks the key.
            activity.motorZonesSetting.put("motor_zones_osd", activity.motorZonesJson.optInt("motor_zones_osd"));
            MainThreadProvider.getInstance().post(
                    new SettingActivityJsonPair(SettingActivity.ResultCode.SUCCESS, activity.motorZonesSetting));
        }
        catch (Exception e) {
            // If put throws, no result is posted for this reply.
            e.printStackTrace();
        }
    }
    
}
