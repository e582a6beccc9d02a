package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.EnableState2;

public class VcHolder {
    public boolean enabled;
    public EnableState2 value;

    public VcHolder(boolean enabled, EnableState2 timelapseOption) {
        this.enabled = enabled;
        this.value = timelapseOption;
    }

}
