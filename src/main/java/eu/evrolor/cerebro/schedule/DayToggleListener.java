/*
 * Click listener shared by the weekday buttons. It flips the selected state of the clicked view,
 * but only when the view's id appears in the activity's dayButtonIds. Views with other ids are
 * left unchanged.
 */
package eu.evrolor.cerebro.schedule;

import android.view.View;

import com.evrolor.icam.util.Logger;

class DayToggleListener implements View.OnClickListener {

    final ScheduleActivity activity;

    DayToggleListener(ScheduleActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        for (int id : activity.dayButtonIds) {
            if (id == v.getId()) {
                Logger.buildLogMessage("id: " + id);

                if (v.isSelected()) {
                    v.setSelected(false);
                } else {
                    v.setSelected(true);
                }
            }
        }
    }
}
