/*
 * Cancel handler for the alarm edit dialog: it dismisses the dialog, first unchecking the alarm
 * switch when no alarms exist.
 */
package eu.evrolor.cerebro.setting.camera;

import android.app.Dialog;
import android.view.View;

class AlarmClockCancelListener implements View.OnClickListener {

    final Dialog dialog;
    final VoiceGreetingFrag fragment;

    AlarmClockCancelListener(VoiceGreetingFrag frag, Dialog dialog) {
        this.fragment = frag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // Only an empty list unchecks the switch. A null list is skipped, and a non-empty list
        // leaves the switch on.
        if (fragment.alarmList != null && fragment.alarmList.isEmpty()) {
            fragment.mSwitchAlarmClock.setChecked(false);
        }

        dialog.dismiss();
    }
}
