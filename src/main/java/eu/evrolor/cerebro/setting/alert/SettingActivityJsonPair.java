/*
 * Pairs a SettingActivity.ResultCode with a JSONObject; both public fields are set from the
 * constructor in argument order.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

import org.json.JSONObject;

public class SettingActivityJsonPair {
    public SettingActivity.ResultCode activity;
    public JSONObject json;

    public SettingActivityJsonPair(SettingActivity.ResultCode resultcode, JSONObject jsonobject) {
        activity = resultcode;
        json = jsonobject;
    }
}
