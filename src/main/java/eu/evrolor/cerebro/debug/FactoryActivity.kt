/*
 * Factory screen that lists the installed camera ids in a single-choice list, with a Deactivate
 * button under it. The button's DeactivateClickListener reads the checked row, looks up the id in
 * the same items list, and sends the request through this activity's relayCommand.
 * FactoryDeactivateCallback then reports the outcome with a toast.
 */
package eu.evrolor.cerebro.debug

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.aws.RelayClient
import com.evrolor.icam.util.CameraStore

class FactoryActivity : AppCompatActivity() {

    /**
     * Shared with DeactivateClickListener. It must be set in onCreate before the button can be
     * clicked.
     */
    lateinit var relayCommand:RelayClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        relayCommand = RelayClient(this)

        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setContentView(layout)

        // One copy feeds both the adapter and the listener, so list positions map straight to ids.
        // The list is read once and is not refreshed later.
        val items = ArrayList(CameraStore.getInstance().installedIds)
        // list all cameras
        val list = ListView(this)
        list.itemsCanFocus = false
        // Single-choice mode makes checkedItemPosition hold the selected row.
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // A height of 0 with weight 1 makes the list fill the space left above the button.
        list.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, items)
        list.adapter = adapter

        // create deactivate button
        val btnMethodSwitch = Button(this)
        btnMethodSwitch.text = "Deactivate"
        btnMethodSwitch.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        btnMethodSwitch.setOnClickListener(DeactivateClickListener(this, items, list))

        layout.addView(list)
        layout.addView(btnMethodSwitch)
    }
}
