/*
 * Shared click handler for the schedule dialog's start and stop time text views. It opens a
 * TimePickerFragment aimed at the tapped view. The picker is shown through the activity's
 * framework fragment manager under the tag timePicker.
 */
package eu.evrolor.cerebro.setting.alert;

import android.view.View;
import android.widget.TextView;

import eu.evrolor.cerebro.R;

class TimePickerClickListener
        implements View.OnClickListener {

    final IntervalShotSubMenuFrag frag;

    TimePickerClickListener(IntervalShotSubMenuFrag intervalshotsubmenufrag) {
        frag = intervalshotsubmenufrag;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scheduleDialogStartTimeTxt:
            case R.id.scheduleDialogStopTimeTxt:
                TextView textview = (TextView) view;
                IntervalShotSubMenuFrag.TimePickerFragment timepickerfragment = new IntervalShotSubMenuFrag.TimePickerFragment();
                timepickerfragment.withTarget(textview);
                timepickerfragment.show(frag.activity.getFragmentManager(), "timePicker");
                return;

            // Any other view id is a wiring error, so it throws instead of being ignored.
            default:
                throw new IllegalArgumentException("Invalid id: " + view.getId());
        }
    }
}
