/*
 * Maps the recording switch to StateFlag ON or OFF and posts the result in an IcPair through
 * MainThreadProvider.
 */
package eu.evrolor.cerebro.setting.recording;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.StateFlag;
import eu.evrolor.cerebro.setting.misc.IcPair;

class RecordingSwitchListener
        implements CompoundButton.OnCheckedChangeListener {
    final RecordingFragOnkyo fragment;

    RecordingSwitchListener(RecordingFragOnkyo recordingFragOnkyo) {
        this.fragment = recordingFragOnkyo;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        StateFlag stateFlag = bl ? StateFlag.ON : StateFlag.OFF;
        // The switch fills only the first slot; the second is always UNKNOWN, so each toggle
        // reports just this one flag.
        MainThreadProvider.getInstance().post(new IcPair(stateFlag, StateFlag.UNKNOWN));
    }
}
