/*
 * When the switch flips, posts a MotionTrackRequest with RecordState ON or OFF on the main-thread
 * bus, then has SensorAlertFrag update its motion-track sensitivity for the new state.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.RecordState;
import eu.evrolor.cerebro.setting.alert.MotionTrackRequest;

class SensorAlertEnableListener implements
        CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    SensorAlertEnableListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This also fires on a setChecked call from code, unless the listener is detached first.
        RecordState vsmd = (isChecked) ? RecordState.ON
                : RecordState.OFF;
        MainThreadProvider.getInstance().post(
                new MotionTrackRequest(vsmd));

        frag.updateMotionTrackSensitivity(isChecked);
    }
}
