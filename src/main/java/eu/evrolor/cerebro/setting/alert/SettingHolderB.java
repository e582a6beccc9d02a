package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingHolderB {
    public SettingActivity.ResultCode settingsHolder;

    public SettingHolderB(SettingActivity.ResultCode settingsHolder2) {
        this.settingsHolder = settingsHolder2;
    }
}
