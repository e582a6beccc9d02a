/*
 * Flips the test environment preference, then updates the toggle and the server label to match.
 */
package eu.evrolor.cerebro.debug

import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import eu.evrolor.cerebro.upgrade.server.DownloadServerSelector
import eu.evrolor.cerebro.upgrade.server.TestEnvPreference

class ToggleRowClickListener(private val source:TestEnvPreference, private val toggle:ToggleButton, private val label:TextView, private val status:DownloadServerSelector) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The toggle is set from the stored value after flipping, not from the button's own click
        // state, so it always shows the preference.
        source.toggleTestEnv()
        toggle.isChecked = source.isTestEnv()
        // The label is read after the toggle, so it shows the server that is now selected.
        label.text = status.get()
    }
}
