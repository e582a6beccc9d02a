/*
 * Parses the rlamp_setting object from a settings response and reports the outcome through
 * onSuccess or onFailure. Both of those write the activity's loading flag: true only when the
 * setting was read, false on failure.
 */
package eu.evrolor.cerebro.schedule;

import eu.evrolor.cerebro.setting.CameraSettingClient;

import org.json.JSONException;
import org.json.JSONObject;

class RlampSettingCallback extends CameraSettingClient.RlampSettingListener {

    final ScheduleActivity activity;

    RlampSettingCallback(ScheduleActivity a) {
        activity = a;
    }

    @Override public void onParsed(JSONObject parsed) {
        try {
            // getJSONObject throws JSONException when the key is missing or is not an object, and
            // that path ends in onFailure(-1).
            JSONObject setting = parsed.getJSONObject("rlamp_setting");

            boolean hasSwitch = false;
            int mode = -1;

            if (setting != null) {
                // A missing rlamp_mode defaults to 0.
                mode = setting.optInt("rlamp_mode", 0);
                hasSwitch = true;
            }
            onSuccess(hasSwitch, mode);
        } catch (JSONException e) {
            onFailure(-1);
        }
    }

    @Override public void onSuccess(boolean enabled, int mode) {
        // Only the enabled flag is kept; the mode value is not stored anywhere.
        activity.loading = enabled;
    }

    @Override public void onFailure(int reason) {
        activity.loading = false;
    }
}
