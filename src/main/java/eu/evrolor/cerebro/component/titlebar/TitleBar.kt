/*
 * Inflates component_title_bar into itself and offers setters that write the title text or put a
 * single view into the start or end control container. Each setter finds its target by id, so the
 * layout must contain titleBar_title, titleBar_controlStart and titleBar_controlEnd, or the !!
 * throws a NullPointerException.
 */
package eu.evrolor.cerebro.component.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.view.View
import eu.evrolor.cerebro.R

class TitleBar: FrameLayout {

    constructor(context: Context): super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        inflateLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, styleId: Int): super(context, attributeSet, styleId) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.component_title_bar, this, true)
    }

    fun setUpTitle(title: String) {
        findViewById<TextView>(R.id.titleBar_title)!!.text = title
    }

    fun setUpbuttonStart(view: View) {
        val parent = findViewById<ViewGroup>(R.id.titleBar_controlStart)!!
        // Clearing the slot first keeps at most one control in it, so repeated calls replace the
        // control.
        parent.removeAllViews()
        parent.addView(view)
    }

    fun setUpButtonEnd(view: View) {
        val parent = findViewById<ViewGroup>(R.id.titleBar_controlEnd)!!
        parent.removeAllViews()
        parent.addView(view)
    }

}
