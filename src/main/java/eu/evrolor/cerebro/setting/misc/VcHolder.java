package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.StatusLedState;

public class VcHolder {
    public boolean enabled;
    public StatusLedState value;

    public VcHolder(boolean enabled, StatusLedState timelapseOption) {
        this.enabled = enabled;
        this.value = timelapseOption;
    }

}
