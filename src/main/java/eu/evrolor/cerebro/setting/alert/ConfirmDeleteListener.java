/*
 * Handles the delete confirmation for a swiped schedule row. Confirming stores the row position as
 * the fragment's editIndex and maps it through scheduleIndexes to a schedule index. It then posts
 * a JsonHolder built by toJsonArray from that index on the main-thread provider.
 */
package eu.evrolor.cerebro.setting.alert;

import android.content.DialogInterface;
import app.mainthread.MainThreadProvider;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final IntervalShotSubMenuFrag frag;
    final int index;

    ConfirmDeleteListener(IntervalShotSubMenuFrag intervalshotsubmenufrag, int i) {
        frag = intervalshotsubmenufrag;
        index = i;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        // -1 is the positive button; any other button restores the swiped item
        if (i == -1) {
            frag.editIndex = index;
            // The row position and the schedule index can differ: row 0 sends whatever
            // scheduleIndexes holds at position 0.
            i = ((Integer)frag.scheduleIndexes.get(frag.editIndex)).intValue();
            MainThreadProvider.getInstance().post(new JsonHolder(2, frag.toJsonArray(i)));
            return;
        } else
        {
            frag.scheduleAdapter.notifyDataSetChanged();
            return;
        }
    }
}
