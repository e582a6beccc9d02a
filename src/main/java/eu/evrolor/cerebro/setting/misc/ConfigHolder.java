package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.BacklightState;

public class ConfigHolder {
    public BacklightState value;

    public ConfigHolder(BacklightState value)
    {
        this.value = value;
    }
}
