package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.ToggleState7;

/** The camera's mode setting. */
public class ModeSettingEvent {
    public ToggleState7 value;

    public ModeSettingEvent(ToggleState7 value) {
        this.value = value;
    }
}
