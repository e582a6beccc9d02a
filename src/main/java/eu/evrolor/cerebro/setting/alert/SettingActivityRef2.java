package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingActivityRef2 {
    public SettingActivity.ResultCode activity;

    public SettingActivityRef2(SettingActivity.ResultCode resultcode) {
        activity = resultcode;
    }
}
