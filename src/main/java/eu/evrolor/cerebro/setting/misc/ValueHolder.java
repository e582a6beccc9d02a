/*
 * Wraps a single StatusLedState in a public mutable field set by the constructor.
 */
package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.StatusLedState;

public class ValueHolder {
    public StatusLedState value;

    public ValueHolder(StatusLedState value)
    {
        this.value = value;
    }
}
