package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.OptionalState;
import eu.evrolor.cerebro.setting.LiveStreamEventState;
import eu.evrolor.cerebro.setting.OnOfflineEventState;

/**
 * Holds the same three event states as SettingTrio plus a leading enabled flag. The constructor
 * stores its arguments in declared order, so onOffline goes into powerState.
 */
public class SettingsBundle {
    public boolean enabled;
    public OptionalState optionalState;
    public LiveStreamEventState liveStream;
    public OnOfflineEventState powerState;

    public SettingsBundle(boolean z, OptionalState optionalState, LiveStreamEventState liveStream, OnOfflineEventState onOffline) {
        this.enabled = z;
        this.optionalState = optionalState;
        this.liveStream = liveStream;
        this.powerState = onOffline;
    }
}
