/*
 * Converts the alert switch's checked state into a LiveStreamEventState and posts a new
 * SettingTrio through MainThreadProvider.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.alert.SettingTrio;
import eu.evrolor.cerebro.setting.LiveStreamEventState;

class SystemEventAlertSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SystemEventFrag fragment;

    SystemEventAlertSwitchListener(SystemEventFrag systemEventFrag) {
        fragment = systemEventFrag;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        LiveStreamEventState liveStream = bl ? LiveStreamEventState.ON : LiveStreamEventState.OFF;
        // The trio reuses the fragment's current privacy-mode and on/offline values, so each
        // toggle reports only a live-stream change alongside the stored values.
        MainThreadProvider.getInstance().post(new SettingTrio(fragment.privacyModeState, liveStream, fragment.deviceOnOfflineState));
    }
}
