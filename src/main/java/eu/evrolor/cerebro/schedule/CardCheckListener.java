/*
 * Switch listener for one schedule card. It logs the change and posts an ItemEnabledEvent with the
 * card's adapter position through MainThreadProvider.
 */
package eu.evrolor.cerebro.schedule;

import android.widget.CompoundButton;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

class CardCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ScheduleAdapter.ViewHolder holder;

    CardCheckListener(ScheduleAdapter.ViewHolder v) {
        holder = v;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.buildLogMessage("onClick onCheckEnabledListener: " + holder.getAdapterPosition());

        // The position is read when the switch changes, not when the card was bound. It is
        // RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
        MainThreadProvider.getInstance().post(new ItemEnabledEvent(holder.getAdapterPosition()));

    }

}
