package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.RateOption;

/** The camera's power line frequency setting. */
public class RateOptionHolder {
    public RateOption value;

    public RateOptionHolder(RateOption value) {
        this.value = value;
    }
}
