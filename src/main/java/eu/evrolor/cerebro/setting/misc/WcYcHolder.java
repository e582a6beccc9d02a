package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.LedLightMode;
import eu.evrolor.cerebro.setting.LightStrength;

public class WcYcHolder {
    public LedLightMode config;
    public LightStrength mode;
    public boolean enabled;

    public WcYcHolder(LedLightMode config, LightStrength mode, boolean supportMode) {
        this.config = config;
        this.mode = mode;
        this.enabled = supportMode;
    }

}
