package eu.evrolor.cerebro.schedule;

import androidx.recyclerview.widget.B;
import androidx.recyclerview.widget.RecyclerView;

class SwipeCallback extends B.d_2 {

    final ScheduleActivity activity;

    SwipeCallback(ScheduleActivity a, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        activity = a;
    }

    @Override public void b(RecyclerView.ViewHolder viewHolder, int direction) {
        int pos = viewHolder.f();
        activity.confirmDelete(pos);
    }

    @Override public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    RecyclerView.ViewHolder target) {
        return false;
    }

}
