/*
 * Custom FrameLayout that shows one ImageItem at a time, with previous and next buttons that loop
 * through the list. All constructors run initViews to inflate the layout and wire the buttons.
 * setUpImages loads the list, and every change goes through showImage, which cross-fades to the
 * item's drawable and binds a tap to its select().
 */
package eu.evrolor.cerebro.component.imageselector

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import eu.evrolor.cerebro.R

/**
 * Selector which shows a list of images.
 */
class ImageSelector : FrameLayout {

    /**
     * Position of the shown image in imageItems; only the two button listeners change it.
     */
    private var selectedIndex: Int = 0

    /**
     * setUpImages clears it first, so each call replaces the whole list.
     */
    private val imageItems = ArrayList<ImageItem>()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    @TargetApi(23)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context)
    }


    /**
     * An empty array leaves nothing at index 0, so showImage catches the failure and the current
     * image stays.
     */
    fun setUpImages(images: Array<ImageItem>) {
        imageItems.clear()
        imageItems.addAll(images)
        showImage(0)
    }

    private fun initViews(context: Context) {
        // Inflating with attachToRoot true places the children under this FrameLayout, and the
        // findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.component_image_selector, this, true)

        // button listener
        findViewById<View>(R.id.compImageSelector_previouse)!!.setOnClickListener {

            // Wraps backwards: with 5 images, index 0 moves to 4; otherwise the index drops by
            // one.
            val index = if (selectedIndex == 0) {
                selectedIndex = imageItems.size - 1
                selectedIndex
            } else {
                selectedIndex -= 1
                selectedIndex
            }

            showImage(index)
        }

        findViewById<View>(R.id.compImageSelector_next)!!.setOnClickListener {
            // The guard keeps the modulo below from dividing by zero; with 5 images, index 4
            // becomes 5 % 5 = 0.
            if (imageItems.isEmpty()) return@setOnClickListener
            selectedIndex += 1
            selectedIndex %= imageItems.size

            showImage(selectedIndex)
        }

        // Sample images with empty callbacks so that the layout editor preview shows content.
        if (isInEditMode) {
            setUpImages(arrayOf(
                ResourceImageItem(context, R.drawable.pure_ar1) {},
                ResourceImageItem(context, R.drawable.pure_ar2) {},
                ResourceImageItem(context, R.drawable.pure_ar3) {},
                ResourceImageItem(context, R.drawable.pure_ar4) {},
                ResourceImageItem(context, R.drawable.pure_ar5s) {}))
        }
    }

    private fun showImage(index: Int) {

        try {
            val imgView = findViewById<ImageView>(R.id.compImageSelector_image)!!
            val context = imgView.context
            animateImageChange(context, imgView, imageItems[index].getDrawable2())

            // Replaces the tap listener on each change, so a tap selects the item at the index
            // just shown.
            imgView.setOnClickListener { imageItems[index].select() }
        } catch (e: Exception) {
            // an invalid index or a missing view leaves the current image
        }
    }

    /**
     * Animates the image change.
     */
    fun animateImageChange(c: Context, v: ImageView, newImage: Drawable) {
        // The new drawable is set only once the 150 ms fade-out ends, and a 150 ms fade-in
        // follows, so each change takes about 300 ms.
        val animOut = AnimationUtils.loadAnimation(c, android.R.anim.fade_out)
        val animIn = AnimationUtils.loadAnimation(c, android.R.anim.fade_in)
        animIn.setDuration(150)
        animOut.setDuration(150)
        animOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                v.setImageDrawable(newImage)
                animIn.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {}

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                v.startAnimation(animIn)
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {

            }
        })
        v.startAnimation(animOut)
    }


    /**
     * Image item backed by a drawable resource id; select() just runs the given callback.
     */
    class ResourceImageItem(private val context: Context, private val image: Int, private val callBack: () -> Unit) : ImageItem {
        override fun select() {
            callBack()
        }

        override fun getDrawable2(): Drawable {
            return context.resources.getDrawable(image)
        }
    }

    interface ImageItem {

        fun select()

        fun getDrawable2(): Drawable
    }
}
