/*
 * Follows the phone notification interval seek bar: every progress change stores the minutes on
 * PhoneNotificationFrag and updates its label, and lifting the finger posts one
 * NotifyIntervalRequest (schedule ON) with those minutes.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.SeekBar;

import app.mainthread.MainThreadProvider;
import eu.evrolor.cerebro.setting.ScheduleState;
import eu.evrolor.cerebro.setting.alert.NotifyIntervalRequest;

class IntervalSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final PhoneNotificationFrag frag;

    IntervalSeekBarListener(PhoneNotificationFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress is offset by one, so progress 0 gives 1 minute and progress 4 gives 5.
        frag.pendingIntervalMinutes = progress + 1;
        frag.updateIntervalLabel(frag.pendingIntervalMinutes);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MainThreadProvider.getInstance().post(
                new NotifyIntervalRequest(
                        ScheduleState.ON,
                        frag.pendingIntervalMinutes));
    }
}
