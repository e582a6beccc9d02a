/*
 * Wraps one SettingActivity.ResultCode in the public field activity, assigned at construction.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingActivityWrapper {
    public SettingActivity.ResultCode activity;

    public SettingActivityWrapper(SettingActivity.ResultCode resultcode) {
        activity = resultcode;
    }
}
