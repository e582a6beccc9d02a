package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.AutoMode2;
import eu.evrolor.cerebro.setting.LightStrength;

public class WcYcHolder {
    public AutoMode2 config;
    public LightStrength mode;
    public boolean enabled;

    public WcYcHolder(AutoMode2 config, LightStrength mode, boolean supportMode) {
        this.config = config;
        this.mode = mode;
        this.enabled = supportMode;
    }

}
