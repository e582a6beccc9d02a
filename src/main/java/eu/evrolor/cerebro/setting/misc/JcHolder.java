package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.ToggleState7;

public class JcHolder {
    public ToggleState7 value;

    public JcHolder(ToggleState7 enabled) {
        value = enabled;
    }

}
