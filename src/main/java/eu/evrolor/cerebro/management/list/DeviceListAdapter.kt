/*
 * Shows the camera list as rows bound through data binding, with a drag mode that reveals a drag
 * handle on each row. Toggling the mode rebinds every row with a payload, so only the handle width
 * changes. Touching the handle in drag mode starts a drag through the helper, and row taps are
 * ignored during drag mode. Row data and the item count come from the devices list rather than
 * from submitted items.
 */
package eu.evrolor.cerebro.management.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import com.evrolor.icam.util.CameraStore
import common.kit.ui.display.dimension.DpSize
import common.kit.view.recycler.RootViewHolder
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.binding.CameraManagementBindingBase
import eu.evrolor.cerebro.management.CameraListItem
import eu.evrolor.cerebro.management.CameraListItemImpl
import eu.evrolor.cerebro.prefs.SettingsStore

class DeviceListAdapter(private val devices: List<CameraStore.CameraSettings>,
                        internal val draggingHelper: DeviceDragHelper,
                        internal val itemClick: (CameraStore.CameraSettings) -> Unit)
    : ListAdapter<CameraListItem, RootViewHolder>(DeviceDiffCallback()) {

    private var dragging = false


    fun isDragging() = dragging

    fun toggleDragging() {
        dragging = !dragging
        // The payload lets onBindViewHolder skip a full rebind and just resize the handle.
        notifyItemRangeChanged(0, itemCount, PAYLOAD_DRAG_ICON)
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any other payload, or none, falls through to the full bind.
        if (payloads.contains(PAYLOAD_DRAG_ICON)) updateDragIcon(holder)
        else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RootViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_camera_management_listview, parent, false))

    private fun updateDragIcon(holder: RootViewHolder) {
        val dragIcon = holder.rootView.findViewById<View>(R.id.itemCameraManagement_dragIcon)
        dragIcon.layoutParams = dragIcon.layoutParams.apply {
            // The handle is 61 dp wide when dragging and zero width otherwise, which hides it.
            width = if (dragging) DpSize(holder.rootView.context, 61).toPx() else 0
        }
    }

    override fun onBindViewHolder(holder: RootViewHolder, position: Int) {
        val device = devices[position]
        // The assertion fails if the inflated row has no binding.
        val binding = DataBindingUtil.bind<CameraManagementBindingBase>(holder.rootView)!!
        binding.setCameraItem(CameraListItemImpl(holder.rootView.context, SettingsStore.getInstance(holder.rootView.context), device))
        binding.root.setOnClickListener(DeviceItemClickListener(this, device))
        binding.root.findViewById<View>(R.id.itemCameraManagement_dragIcon).setOnTouchListener(DragTouchListener(this, holder))
        // Reapplied here because a recycled row may still be sized for the other mode.
        updateDragIcon(holder)
    }

    override fun getItemCount() = devices.size

    companion object {
        private const val PAYLOAD_DRAG_ICON = "PAYLOAD_DRAG_ICON"
    }
}
