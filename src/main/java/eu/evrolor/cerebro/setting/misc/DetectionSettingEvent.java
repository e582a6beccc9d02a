package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.AutoMode2;
import eu.evrolor.cerebro.setting.LightStrength;

/** The camera's light detection setting. */
public class DetectionSettingEvent {
    public AutoMode2 mode;
    public LightStrength strength;
    public boolean enabled;

    public DetectionSettingEvent(AutoMode2 mode, LightStrength strength, boolean enabled) {
        this.mode = mode;
        this.strength = strength;
        this.enabled = enabled;
    }
}
