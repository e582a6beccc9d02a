package eu.evrolor.cerebro.setting.misc;

import eu.evrolor.cerebro.setting.FlipMode;

/** The camera's picture flip setting. */
public class FlipModeHolder {
    public FlipMode value;

    public FlipModeHolder(FlipMode value) {
        this.value = value;
    }
}
