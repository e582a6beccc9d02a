/*
 * Stores the loaded alert-zone settings on the activity and announces them. onSuccess copies the
 * enabled flag, the zone JSON and the enhance state into zoneEnabled, zoneJson and zoneEnhance,
 * then posts all three together in one ContactRecord. onFailure logs and shows a toast, leaving
 * the previous zone fields untouched.
 */
package eu.evrolor.cerebro.setting;

import app.mainthread.MainThreadProvider;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.UiHelper;
import eu.evrolor.cerebro.setting.alert.ContactRecord;
import org.json.JSONObject;

class AlertZoneLoadCallback extends CameraSettingClient.AlertZoneLoadListener {
    final SettingActivity activity;

    AlertZoneLoadCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(boolean enabled, JSONObject zones, ZoneEnhanceState enhance) {
        activity.zoneEnabled = enabled;
        activity.zoneJson = zones;
        activity.zoneEnhance = enhance;
        MainThreadProvider.getInstance().post(new ContactRecord(activity.zoneEnabled, activity.zoneJson, activity.zoneEnhance));
    }

    @Override
    public void onFailure(int failureResult) {
        Logger.logWarn("Get alert zone setting failed");
        UiHelper.showTimedToast(activity.activity, failureResult, "");
    }
}
