package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.AutoMode2;

public class DeviceHolder {
    public AutoMode2 value;

    public DeviceHolder(AutoMode2 value)
    {
        this.value = value;
    }
}
