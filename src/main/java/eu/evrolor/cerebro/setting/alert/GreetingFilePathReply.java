package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/**
 * Carries one SettingActivity.ResultCode, stored exactly as given, in a public writable field.
 */
public class GreetingFilePathReply {
    public SettingActivity.ResultCode settingsHolder;

    public GreetingFilePathReply(SettingActivity.ResultCode settingsHolder2) {
        this.settingsHolder = settingsHolder2;
    }
}
