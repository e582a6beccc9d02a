/*
 * Posts a SettingTrio on the main-thread bus when the privacy push switch changes: the new ON or
 * OFF, together with the fragment's stored live stream and online/offline states.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.OptionalState;
import eu.evrolor.cerebro.setting.alert.SettingTrio;

class SystemEventPrivacyListener implements CompoundButton.OnCheckedChangeListener {
    final SystemEventFrag frag;

    SystemEventPrivacyListener(SystemEventFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isResponse) {
        OptionalState vsmd2 = (isResponse) ? OptionalState.ON
                : OptionalState.OFF;
        // Those two values are the stored fields, not the current switch positions.
        MainThreadProvider.getInstance().post(
                new SettingTrio(vsmd2, frag.liveStreamState,
                        frag.deviceOnOfflineState));
    }
}
