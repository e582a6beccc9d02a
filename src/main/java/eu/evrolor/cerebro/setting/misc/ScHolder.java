package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SwitchState6;

public class ScHolder {
    public SwitchState6 value;

    public ScHolder(SwitchState6 enabled) {
        value = enabled;
    }

}
