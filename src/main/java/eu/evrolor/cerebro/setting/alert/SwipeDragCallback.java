/*
 * Swipe handling for the schedule list. Moves are refused, and a swipe passes the row's adapter
 * position to the fragment's confirmDelete.
 */
package eu.evrolor.cerebro.setting.alert;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

class SwipeDragCallback extends ItemTouchHelper.SimpleCallback
{

    final IntervalShotSubMenuFrag frag;

    SwipeDragCallback(IntervalShotSubMenuFrag intervalshotsubmenufrag, int i, int j)
    {
        // The two ints go straight to SimpleCallback as its drag and swipe direction flags.
        super(i, j);
        frag = intervalshotsubmenufrag;
    }

    @Override
    public boolean onMove(RecyclerView recyclerview, RecyclerView.ViewHolder viewholder, RecyclerView.ViewHolder viewholder1)
    {
        // Returning false rejects every drag reorder.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewholder, int i)
    {
        frag.confirmDelete(viewholder.getAdapterPosition());
    }
}
