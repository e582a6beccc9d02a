/*
 * Drives row reordering: drags start only by an explicit call and swipes are off. Each move
 * updates both the adapter and the camera store.
 */
package eu.evrolor.cerebro.management.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.icam.util.CameraStore

class DeviceItemTouchCallback internal constructor(private val manager: CameraStore, dragDirs: Int, swipeDirs: Int)
    : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs){

    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    /**
     * Returning true tells ItemTouchHelper the move was accepted, so dragging continues from the
     * new slot.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = true.also {
        recyclerView.adapter?.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
        manager.swapCameras(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
