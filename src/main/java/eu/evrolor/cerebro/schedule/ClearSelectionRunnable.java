/*
 * Runnable that ends an edit. It restores screen orientation through UiHelper and sets the outer
 * activity's editIndex to -1, which is below any valid list index.
 */
package eu.evrolor.cerebro.schedule;

import com.evrolor.icam.util.UiHelper;

class ClearSelectionRunnable implements Runnable {

    final ScheduleActivity.ScheduleCallback owner;

    ClearSelectionRunnable(ScheduleActivity.ScheduleCallback o) {
        owner = o;
    }

    @Override public void run() {
        UiHelper.resetOrientation(owner.outer.activity);

        owner.outer.editIndex = -1;
    }

}
