/*
 * Holds one RateOption in a public field that is assigned by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.RateOption;

public class LayoutHolder {
    public RateOption value;

    public LayoutHolder(RateOption value)
    {
        this.value = value;
    }
}
