/*
 * UI-thread runnable for a stop-alarm event: it sets the alarm control to the alarming icon and
 * the stop-alarm text, then stops the activity's alarm.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.R;

class StopAlarmUiUpdater implements Runnable {
    final FullPageAlarmCallback holder;

    StopAlarmUiUpdater(FullPageAlarmCallback fullPageAlarmCallback) {
        holder = fullPageAlarmCallback;
    }

    @Override
    public void run() {
        holder.activity.mImgAlarmSound.setImageDrawable(holder.activity.getResources().getDrawable(R.drawable.icon_alarming));
        holder.activity.mTxtAlarmSound.setText(holder.activity.getResources().getString(R.string.full_page_stop_alarm));
        holder.activity.stopAlarm();
    }

}
