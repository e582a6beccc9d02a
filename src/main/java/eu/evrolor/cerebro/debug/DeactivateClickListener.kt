/*
 * Sends a deactivate request for the camera that is checked in FactoryActivity's single-choice
 * list.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import android.widget.ListView
import app.cgi.payload.AmidMessage
import app.util.provider.amid.AmidProvider
import java.util.ArrayList

class DeactivateClickListener(val activity: FactoryActivity, private val items: ArrayList<*>, private val list:ListView) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ListView returns -1 (INVALID_POSITION) when nothing is checked.
        val selected = list.checkedItemPosition
        // nothing selected
        if (selected < 0) return
        // The index works because items is the same list that backs the adapter. A non-String
        // entry ends the click quietly.
        val amid = items[selected] as? String ?: return
        // relayCommand is lateinit and is set in FactoryActivity.onCreate before any click can
        // happen.
        activity.relayCommand.sendRequest(AmidMessage(AmidProvider(amid)), FactoryDeactivateCallback(amid, this))
    }
}
