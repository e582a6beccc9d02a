/*
 * Reacts to the media server switch. It attaches or detaches the resolution listener, refreshes
 * the radio selection, shows or hides the resolution row, and posts a ModeLevelPair of the new
 * state with the current resolution code.
 */
package eu.evrolor.cerebro.setting.misc;

import android.view.View;
import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.ToggleState;
import app.mainthread.MainThreadProvider;

class MediaServerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MiscFrag fragment;

    MediaServerSwitchListener(MiscFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isOn) {
        ToggleState state = isOn ? ToggleState.ON : ToggleState.OFF;

        // The resolution listener is attached only while the switch is on. With the switch off,
        // check changes in the group, including any made by the next call, post nothing.
        fragment.mMediaServerGroup.setOnCheckedChangeListener(state == ToggleState.ON ? fragment.resolutionChangeListener : null);
        fragment.selectMediaServerResolution();
        fragment.mLayoutMediaServerResolution.setVisibility(state == ToggleState.ON ? View.VISIBLE : View.GONE);

        // The code posted is whatever the fragment holds after selectMediaServerResolution has
        // run.
        MainThreadProvider.getInstance().post(new ModeLevelPair(state, fragment.mediaServerResolution));
    }
}
