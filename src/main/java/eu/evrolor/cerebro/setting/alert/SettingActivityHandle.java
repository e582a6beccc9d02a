package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * Wraps one SettingActivity.ResultCode in the public field activity, set by the constructor.
 */
public class SettingActivityHandle {
    public SettingActivity.ResultCode activity;

    public SettingActivityHandle(SettingActivity.ResultCode resultcode) {
        activity = resultcode;
    }
}
