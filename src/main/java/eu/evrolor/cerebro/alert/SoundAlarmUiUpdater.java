/*
 * UI-thread runnable for a sound-alarm event: it swaps the alarm control to the system alert icon
 * and the sound-alarm text, then starts the activity's alarm.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.R;

class SoundAlarmUiUpdater implements Runnable {
    final FullPageSoundCallback holder;

    SoundAlarmUiUpdater(FullPageSoundCallback fullPageSoundCallback) {
        holder = fullPageSoundCallback;
    }

    @Override
    public void run() {
        holder.activity.mImgAlarmSound.setImageDrawable(holder.activity.getResources().getDrawable(android.R.drawable.ic_dialog_alert));
        holder.activity.mTxtAlarmSound.setText(holder.activity.getResources().getString(R.string.full_page_sound_alarm));
        holder.activity.startAlarm();
    }

}
