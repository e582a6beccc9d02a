package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SensitivityLevel;

/** The camera's motion sensitivity setting. */
public class SensitivityEvent {
    public boolean enabled;
    public SensitivityLevel level;

    public SensitivityEvent(boolean enabled, SensitivityLevel level) {
        this.enabled = enabled;
        this.level = level;
    }
}
