package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.LedLightMode;
import eu.evrolor.cerebro.setting.LightStrength;

public class LightSettingReply {
    public LedLightMode lightMode;
    public LightStrength lightStrength;
    public boolean backwardCompatible;

    public LightSettingReply(LedLightMode lightMode, LightStrength lightStrength, boolean backwardCompatible) {
        this.lightMode = lightMode;
        this.lightStrength = lightStrength;
        this.backwardCompatible = backwardCompatible;
    }

}
