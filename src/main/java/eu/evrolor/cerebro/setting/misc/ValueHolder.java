package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.EnableState2;

public class ValueHolder {
    public EnableState2 value;

    public ValueHolder(EnableState2 value)
    {
        this.value = value;
    }
}
