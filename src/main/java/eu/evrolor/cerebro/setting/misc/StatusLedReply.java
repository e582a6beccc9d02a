package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.StatusLedState;

public class StatusLedReply {
    public boolean supported;
    public StatusLedState value;

    public StatusLedReply(boolean supported, StatusLedState state) {
        this.supported = supported;
        this.value = state;
    }

}
