package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.SwitchState6;

/** The camera's night vision state. */
public class SwitchStateEvent {
    public SwitchState6 value;

    public SwitchStateEvent(SwitchState6 value) {
        this.value = value;
    }
}
