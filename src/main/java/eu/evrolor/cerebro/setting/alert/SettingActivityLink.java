/*
 * Holds a single SettingActivity.ResultCode in the public field activity, taken from the
 * constructor.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingActivityLink {
    public SettingActivity.ResultCode activity;

    public SettingActivityLink(SettingActivity.ResultCode resultcode) {
        activity = resultcode;
    }
}
