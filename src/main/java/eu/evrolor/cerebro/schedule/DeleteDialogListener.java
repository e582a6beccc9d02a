/*
 * Listener for the delete confirmation dialog of the item at a fixed position. The positive button
 * queues a DELETE request and then sends an update and a refresh. Any other button only redraws
 * the list.
 */
package eu.evrolor.cerebro.schedule;

import android.content.DialogInterface;

class DeleteDialogListener implements DialogInterface.OnClickListener {

    final ScheduleActivity activity;

    final int position;

    DeleteDialogListener(ScheduleActivity a, int p) {
        activity = a;
        position = p;
    }

    @Override public void onClick(DialogInterface dlg, int what) {
        if (what == DialogInterface.BUTTON_POSITIVE) {
            // editIndex must hold the position before the request is built, because the item is
            // looked up through itemIndexes at editIndex.
            activity.editIndex = position;
            activity.callback.setMode(ScheduleActivity.ScheduleMode.DELETE);
            activity.scheduleManager.enqueueRequest(
                    activity.buildScheduleJson(activity.itemIndexes.get(activity.editIndex)),
                    activity.callback);

            activity.sendScheduleUpdate();

            activity.scheduleManager.refresh();
        } else {
            // Rebinding every row redraws the list and leaves the data unchanged.
            activity.adapter.notifyDataSetChanged();
        }
    }
}
