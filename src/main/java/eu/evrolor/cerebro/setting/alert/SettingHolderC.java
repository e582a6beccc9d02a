package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

public class SettingHolderC {
    public SettingActivity.ResultCode settingsHolder;

    public SettingHolderC(SettingActivity.ResultCode settingsHolder2) {
        this.settingsHolder = settingsHolder2;
    }
}
