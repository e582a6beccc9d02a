/*
 * Converts the second system-event switch into an OnOfflineEventState and posts a SettingTrio in
 * which only the on/offline slot comes from the switch.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.SettingTrio;
import eu.evrolor.cerebro.setting.OnOfflineEventState;

class SystemEventOtherSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SystemEventFrag fragment;

    SystemEventOtherSwitchListener(SystemEventFrag systemEventFrag) {
        fragment = systemEventFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        OnOfflineEventState onOffline = bl ? OnOfflineEventState.ON : OnOfflineEventState.OFF;
        // Privacy mode and live stream are read from the fragment each time, so a trio posted here
        // reflects whatever those fields hold at the moment of the toggle.
        MainThreadProvider.getInstance().post(new SettingTrio(fragment.privacyModeState, fragment.liveStreamState, onOffline));
    }
}
