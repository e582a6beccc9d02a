/*
 * Fills a simple list with four fixed menu entries for one camera. Each entry's text color depends
 * on its position and on whether the camera's settings mark it as a viewer.
 */
package eu.evrolor.cerebro.management

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.R

class CameraMenuAdapter(context: Context, private val icam: CameraStore.CameraSettings)
    : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1) {

    init {
        addMenuItems()
    }

    /**
     * Order matters because getView colors by index: 0 is switch, 1 is rename, 2 is add WiFi and 3
     * is delete.
     */
    private fun addMenuItems() = addAll(context.getString(R.string.switch_camera),
                                        context.getString(R.string.rename_your_camera),
                                        context.getString(R.string.add_a_new_wifi_network),
                                        context.getString(R.string.delete_camera))

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val lightGray = R.color.light_gray
        (view as TextView).setTextColor(context.resources.getColor(
            when (position) {
                1 -> if (!icam.isViewer) R.color.black else lightGray
                2 -> if (!icam.isViewer) R.color.black else lightGray
                3 -> R.color.red
                else -> R.color.black
            }))
        return view
    }
}
