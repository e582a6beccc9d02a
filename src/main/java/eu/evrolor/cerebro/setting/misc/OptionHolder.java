/*
 * Wraps a single FlipMode in a public field set at construction.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.FlipMode;

public class OptionHolder {
    public FlipMode value;

    public OptionHolder(FlipMode value)
    {
        this.value = value;
    }
}
