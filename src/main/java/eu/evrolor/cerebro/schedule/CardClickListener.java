/*
 * Click listener for one schedule card. It logs the tap and posts an ItemClickEvent with the
 * holder's adapter position through MainThreadProvider.
 */
package eu.evrolor.cerebro.schedule;

import android.view.View;

import app.mainthread.MainThreadProvider;

import com.evrolor.icam.util.Logger;

class CardClickListener implements View.OnClickListener {

    final ScheduleAdapter.ViewHolder holder;

    CardClickListener(ScheduleAdapter.ViewHolder v) {
        holder = v;
    }

    @Override
    public void onClick(View v) {
        Logger.buildLogMessage("onClick onClickCardListener: " + holder.getAdapterPosition());

        // The position is looked up on each click, so a recycled card reports its current row.
        MainThreadProvider.getInstance().post(new ItemClickEvent(holder.getAdapterPosition()));

    }

}
