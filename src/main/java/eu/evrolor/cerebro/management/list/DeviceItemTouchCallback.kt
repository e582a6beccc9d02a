package eu.evrolor.cerebro.management.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evrolor.icam.util.CameraStore

class DeviceItemTouchCallback internal constructor(private val manager: CameraStore, dragDirs: Int, swipeDirs: Int)
    : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs){

    override fun b() = false

    override fun c() = false

    override fun b(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = true.also {
        recyclerView.adapter?.a(viewHolder.f(), target.f())
        manager.swapCameras(viewHolder.f(), target.f())
    }

    override fun b(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
}
