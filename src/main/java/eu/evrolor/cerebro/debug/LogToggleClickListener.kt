/*
 * Click handler that flips debug logging and then sets the toggle button's checked state from the
 * logger's resulting isEnabled value.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import android.widget.ToggleButton
import eu.evrolor.cerebro.debug.logs.DebugLogger

internal class LogToggleClickListener(
    private val logs: DebugLogger,
    private val toggleButton: ToggleButton
) : View.OnClickListener {
    override fun onClick(view: View) {
        logs.toggle()
        toggleButton.isChecked = logs.isEnabled
    }
}
