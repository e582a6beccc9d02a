package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SwitchState4;

public class SettingItemHolder {
    public SwitchState4 item;

    public SettingItemHolder(SwitchState4 switchstate4) {
        item = switchstate4;
    }
}
