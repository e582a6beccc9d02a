package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.BacklightState;

public class JcHolder {
    public BacklightState value;

    public JcHolder(BacklightState enabled) {
        value = enabled;
    }

}
