/*
 * Long-press listener for one schedule card. It logs the press and posts an ItemLongClickEvent
 * with the holder's adapter position through MainThreadProvider.
 */
package eu.evrolor.cerebro.schedule;

import android.view.View;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

class CardLongClickListener implements View.OnLongClickListener {

    final ScheduleAdapter.ViewHolder holder;

    CardLongClickListener(ScheduleAdapter.ViewHolder v) {
        holder = v;
    }

    @Override
    public boolean onLongClick(View v) {
        Logger.buildLogMessage("onLongClick onLongClickCardListener: " + holder.getAdapterPosition());

        MainThreadProvider.getInstance().post(new ItemLongClickEvent(holder.getAdapterPosition()));

        // Returning true consumes the long press, so the card's ordinary click listener does not
        // also fire.
        return true;
    }

}
