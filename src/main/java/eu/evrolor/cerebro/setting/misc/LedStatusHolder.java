package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.EnableState2;

/** The camera's LED setting. */
public class LedStatusHolder {
    public boolean enabled;
    public EnableState2 state;

    public LedStatusHolder(boolean enabled, EnableState2 state) {
        this.enabled = enabled;
        this.state = state;
    }
}
