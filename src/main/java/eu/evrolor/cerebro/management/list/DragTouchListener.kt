/*
 * Starts a drag of its row when the handle is touched in drag mode and consumes the touch only
 * then; otherwise the event passes on.
 */
package eu.evrolor.cerebro.management.list

import android.view.MotionEvent
import android.view.View
import common.kit.view.recycler.RootViewHolder

internal class DragTouchListener(private val adapter: DeviceListAdapter, private val holder: RootViewHolder) :
    View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return adapter.isDragging().also {
            if (it) adapter.draggingHelper.startDrag(holder)
        }
    }
}
