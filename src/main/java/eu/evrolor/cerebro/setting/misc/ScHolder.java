package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.NightVisionState;

public class ScHolder {
    public NightVisionState value;

    public ScHolder(NightVisionState enabled) {
        value = enabled;
    }

}
