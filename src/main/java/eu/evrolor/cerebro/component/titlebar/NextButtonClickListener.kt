/*
 * Click listener that runs the supplied lambda each time the view is clicked.
 */
package eu.evrolor.cerebro.component.titlebar

import android.view.View

internal class NextButtonClickListener(private val padding: Int, private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        onClick()
    }
}
