/*
 * An ItemTouchHelper preset for vertical dragging only, with no swipe directions.
 */
package eu.evrolor.cerebro.management.list

import androidx.recyclerview.widget.ItemTouchHelper
import com.evrolor.icam.util.CameraStore

class DeviceDragHelper(private val manager: CameraStore) : ItemTouchHelper(DeviceItemTouchCallback(manager, ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0))
