/*
 * Wraps a TitleBar in a FrameLayout and builds its two controls in code: a tinted chevron
 * ImageView in the start slot and a "next" TextView in the end slot. Each control is wired to a
 * lambda from the caller through a small click listener. Every constructor creates and adds the
 * inner TitleBar first, so setTitle and both button setters can be called at any time after
 * construction. In the layout editor preview both buttons are filled with no-op actions so that
 * they show up.
 */
package eu.evrolor.cerebro.component.titlebar

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import common.kit.ui.display.dimension.DpSize
import eu.evrolor.cerebro.R

class StepTitleBar: FrameLayout {
    private lateinit var titleBar: TitleBar

    constructor(context: Context): super(context) {
        setupTitleBar(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        setupTitleBar(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, styleId: Int): super(context, attributeSet, styleId) {
        setupTitleBar(context)
    }

    @TargetApi(Build.VERSION_CODES.M)
    constructor(context: Context, attributeSet: AttributeSet?, styleId: Int, defStyleRes: Int): super(context, attributeSet, styleId, defStyleRes) {
        setupTitleBar(context)
    }

    private fun setupTitleBar(context: Context) {
        titleBar = TitleBar(context)
        titleBar.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(titleBar)
        // isInEditMode is true only when the layout editor renders the view, and there the no-op
        // actions let the preview show both buttons.
        if (isInEditMode) {
            setUpBackButton(EmptyBackAction)
            setUpNextButton(EmptyNextAction)
        }
    }

    fun setTitle(title: String) {
        titleBar.setUpTitle(title)
    }

    /**
     * Each call builds a fresh ImageView, and TitleBar clears the start slot first, so repeated
     * calls replace the button instead of stacking them.
     */
    fun setUpBackButton(onClick: () -> Unit) {
        val size = DpSize(context, 36).toPx()
        val padding = DpSize(context, 12).toPx()
        val buttonBack = ImageView(context)
        buttonBack.layoutParams = ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
        buttonBack.setImageResource(R.drawable.icon_cheveron_left)
        buttonBack.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The tint is set only on M and above, and on older versions the chevron keeps the
        // drawable's own colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            buttonBack.imageTintList = ColorStateList.valueOf(buttonBack.resources.getColor(R.color.primary))
        }
        // Top and bottom padding is half the side padding, using integer division: if toPx gives
        // 25, the sides get 25 and top and bottom get 12.
        buttonBack.setPadding(padding, padding / 2, padding, padding / 2)
        buttonBack.setOnClickListener(BackButtonClickListener(size, padding, onClick))
        titleBar.setUpbuttonStart(buttonBack)
    }

    /**
     * The end slot also replaces its control on each call, here a "next" label at 20 sp in the
     * primary color with even padding.
     */
    fun setUpNextButton(onClick: () -> Unit) {
        val padding = DpSize(context, 12).toPx()
        val nextButton = TextView(context)
        nextButton.text = nextButton.context.getString(R.string.next)
        @Suppress("DEPRECATION")
        nextButton.setTextColor(nextButton.resources.getColor(R.color.primary))
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        nextButton.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        nextButton.setPadding(padding, padding, padding, padding)
        nextButton.setOnClickListener(NextButtonClickListener(padding, onClick))

        titleBar.setUpButtonEnd(nextButton)
    }

}
