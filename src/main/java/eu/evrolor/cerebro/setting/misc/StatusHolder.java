package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SwitchState6;

public class StatusHolder {
    public SwitchState6 value;

    public StatusHolder(SwitchState6 value)
    {
        this.value = value;
    }
}
