package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.ToggleState7;

public class ConfigHolder {
    public ToggleState7 value;

    public ConfigHolder(ToggleState7 value)
    {
        this.value = value;
    }
}
