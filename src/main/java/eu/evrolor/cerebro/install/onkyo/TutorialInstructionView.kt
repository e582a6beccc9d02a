/*
 * A vertical LinearLayout that shows a numbered list of instructions, one styled TextView per
 * string. init fixes the orientation. In the layout editor preview it fills three sample lines. At
 * runtime callers supply the text through setupInstructions.
 */
package eu.evrolor.cerebro.install.onkyo

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import eu.evrolor.cerebro.R

class TutorialInstructionView : LinearLayout {

    constructor(context: Context?) : super(context) {
        init(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context!!)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context!!)
    }

    private fun init(context: Context) {
        orientation = LinearLayout.VERTICAL

        // isInEditMode is true only while the layout editor renders the view.
        if (isInEditMode) {
            setupInstructions("Instruction 1", "Instruction 2", "Instruction 3")
        }
    }

    /**
     * 可变长参数  varargs
     */
    fun setupInstructions(vararg args: String) {
        // Numbering restarts at 1 on each call and existing children are not removed, so a second
        // call appends another list. For example, ("A","B") gives "1. A" and "2. B".
        var index = 1

        for (instruction in args) {
            val view = TextView(context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // 36sp is converted to pixels for the current display, so the minimum row height
            // scales with the user's font size, like the 16sp text.
            view.minHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36f, view.resources.displayMetrics).toInt()
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            view.setTextColor(view.resources.getColor(R.color.primary))

            view.text = "$index. $instruction"
            addView(view)

            index++
        }
    }

}
