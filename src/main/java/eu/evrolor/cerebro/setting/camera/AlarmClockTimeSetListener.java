/*
 * Opens the time picker for the alarm dialog, seeded with the hour and minute the dialog currently
 * shows.
 */
package eu.evrolor.cerebro.setting.camera;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evrolor.icam.util.UiHelper;

import eu.evrolor.cerebro.R;

class AlarmClockTimeSetListener implements View.OnClickListener {

    final VoiceGreetingFrag fragment;
    final Dialog dialog;
    final TextView hourView, minuteView;

    AlarmClockTimeSetListener(VoiceGreetingFrag frag, Dialog dialog,
                              TextView hour, TextView minute) {
        this.fragment = frag;
        this.dialog = dialog;
        this.hourView = hour;
        this.minuteView = minute;
    }

    @Override
    public void onClick(View v) {

        // The dialog is hidden rather than dismissed, so it and its views survive and can be shown
        // again after the picker closes.
        dialog.hide();

        // Both texts must parse as integers or parseInt throws NumberFormatException. OK goes to
        // the fragment's musicListListener and dismissal goes to its dismissListener.
        UiHelper.showDismissableDialog(
                fragment.activity,
                R.string.setting_alarm_clock_set_time,
                Integer.parseInt(hourView.getText().toString()),
                Integer.parseInt(minuteView.getText().toString()),
                android.R.string.ok,
                fragment.musicListListener,
                fragment.dismissListener);

    }
}
