package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.ToggleState2;

public class FeatureHolder {
    public ToggleState2 value;

    public FeatureHolder(ToggleState2 value)
    {
        this.value = value;
    }
}
