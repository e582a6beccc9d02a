/*
 * A FrameLayout that inflates the hardware-setup help layout into itself and opens help when
 * tapped. Every constructor ends in setupView, so it behaves the same whether built from XML or
 * from code. A null context fails at the super call.
 */
package eu.evrolor.cerebro.install.onkyo

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import eu.evrolor.cerebro.R

class LearnMoreButton : FrameLayout {

    constructor(context: Context?) : super(context!!) {
        setupView(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        setupView(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        setupView(context!!)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context!!, attrs, defStyleAttr, defStyleRes) {
        setupView(context!!)
    }

    private fun setupView(context: Context) {
        // With attachToRoot true, inflate returns this view itself, so the click listener covers
        // the whole button and not only the inflated child.
        val root = LayoutInflater.from(context).inflate(R.layout.component_learn_more_about_hardware_setup, this, true)
        root.setOnClickListener(LearnMoreClickListener(context))
    }

}
