package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * Wraps one SettingActivity.ResultCode given to the constructor, in a public field.
 */
public class SettingHolder {
    public SettingActivity.ResultCode settingsHolder;

    public SettingHolder(SettingActivity.ResultCode settingsHolder2) {
        this.settingsHolder = settingsHolder2;
    }
}
