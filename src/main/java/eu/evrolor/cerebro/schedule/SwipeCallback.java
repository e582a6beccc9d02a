/*
 * ItemTouchHelper callback that turns a swipe on a card into a delete confirmation for that card's
 * adapter position. It refuses dragging to reorder.
 */
package eu.evrolor.cerebro.schedule;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    final ScheduleActivity activity;

    SwipeCallback(ScheduleActivity a, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        activity = a;
    }

    @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.getAdapterPosition();
        activity.confirmDelete(pos);
    }

    @Override public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    RecyclerView.ViewHolder target) {
        // Returning false means a drag never moves an item.
        return false;
    }

}
