package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.LedLightMode;

public class DeviceHolder {
    public LedLightMode value;

    public DeviceHolder(LedLightMode value)
    {
        this.value = value;
    }
}
