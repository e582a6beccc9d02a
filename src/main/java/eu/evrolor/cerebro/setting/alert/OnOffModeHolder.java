package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.OnOffMode;

/**
 * Holds one OnOffMode in a public field set by the constructor.
 */
public class OnOffModeHolder {
    public OnOffMode onOffMode;

    public OnOffModeHolder(OnOffMode onOffMode) {
        this.onOffMode = onOffMode;
    }
}
