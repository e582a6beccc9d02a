/*
 * Forwards a row tap to the adapter's item click callback for its device, but ignores taps while
 * drag mode is on.
 */
package eu.evrolor.cerebro.management.list

import android.view.View
import com.evrolor.icam.util.CameraStore

internal class DeviceItemClickListener(private val adapter: DeviceListAdapter,
                                       private val device: CameraStore.CameraSettings) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!adapter.isDragging()) adapter.itemClick(device)
    }
}
