package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.OptionalState;
import eu.evrolor.cerebro.setting.LiveStreamEventState;
import eu.evrolor.cerebro.setting.OnOfflineEventState;

/**
 * Groups an OptionalState, a LiveStreamEventState and an OnOfflineEventState in public fields. The
 * constructor's third argument, onOffline, is stored in powerState.
 */
public class SettingTrio {
    public OptionalState optionalState;
    public LiveStreamEventState liveStream;
    public OnOfflineEventState powerState;

    public SettingTrio(OptionalState optionalState, LiveStreamEventState liveStream, OnOfflineEventState onOffline) {
        this.optionalState = optionalState;
        this.liveStream = liveStream;
        this.powerState = onOffline;
    }
}
