/*
 * Debug screen that sets its content through data binding and attaches two click listeners, found
 * by id, each of which gets this activity.
 */
package eu.evrolor.cerebro.debug

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.binding.DialogButtonsBindingBase

class CommandPlaygroundActivity : AppCompatActivity() {

    private lateinit var binding: DialogButtonsBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This call sets the layout and also returns the binding, which is stored, but the buttons
        // below are looked up with findViewById.
        binding = DataBindingUtil.setContentView<DialogButtonsBindingBase>(this, R.layout.activity_command_playground)


        findViewById<View>(R.id.commandPlayground_activeAll).setOnClickListener(AvailableItemsListener(this))
        findViewById<View>(R.id.commandPlayground_deactiveAll).setOnClickListener(DeactivateAllListener(this))
    }

}
