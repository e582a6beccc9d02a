package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * Carries one SettingActivity.ResultCode, passed to the constructor and kept in a public field.
 */
public class GreetingsSaveReply {
    public SettingActivity.ResultCode settingsHolder;

    public GreetingsSaveReply(SettingActivity.ResultCode settingsHolder2) {
        this.settingsHolder = settingsHolder2;
    }
}
