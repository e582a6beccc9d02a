package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.NightVisionState;

public class StatusHolder {
    public NightVisionState value;

    public StatusHolder(NightVisionState value)
    {
        this.value = value;
    }
}
