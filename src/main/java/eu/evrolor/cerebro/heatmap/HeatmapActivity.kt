/*
 * Shows camera images in one of three modes, heatmap, path tracking or both, for the camera id
 * given in the ARG_AMID extra. The mode stored in shared preferences is read in onCreate, picks
 * which loader runs first and which button is highlighted, and is written back in onPause. Helper
 * classes in this package reach the private state through the companion's internal accessors,
 * setting the view mode and path name and then calling loadImage. In landscape the controls start
 * hidden and each touch-down on the zoomable image toggles them.
 */
package eu.evrolor.cerebro.heatmap

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import common.base.view.drawable.button.ButtonBackground
import eu.evrolor.cerebro.R
import eu.evrolor.cerebro.ViewIds
import it.sephiroth.android.library.imagezoom.ImageViewTouch

class HeatmapActivity : Activity() {
    /**
     * Camera id from the intent; when it is empty the activity is told to finish.
     */
    private var amid = ""
    // 1 = heatmap, 2 = path tracking, 3 = both; any other value shows the heatmap
    private var viewMode = 0
    /**
     * Picture type that goes into the image URL, such as "am-latest-heatmap.jpg", which
     * HeatmapModeAction sets before it loads.
     */
    private var pathName = ""
    /**
     * Serves as both the preferences file name and the key of the stored mode.
     */
    private val prefsName = "viewPreferenceSP"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_heatmap)

        amid = (intent.getStringExtra("ARG_AMID") ?: "")
        // finish() does not end onCreate, so the rest of setup still runs with an empty id.
        if (amid.isEmpty()) {
            Toast.makeText(this, "Invalided AMID: $amid", Toast.LENGTH_SHORT).show()
            finish()
        }

        findViewById<View>(R.id.heatmap_closeButton).apply {
            setBackgroundResource(ButtonBackground(context).resourceId())
            setOnClickListener(BackClickListener(this@HeatmapActivity))
        }

        // One instance per mode is shared by the startup restore below and that mode's click
        // listener.
        val heatmapModeAction = HeatmapModeAction(this)
        val trackImageLoader = TrackImageLoader(this)
        val fullImageLoader = FullImageLoader(this)

        val heatmapButton = findViewById<Button>(R.id.heatMap_display_button)
        val pathButton = findViewById<Button>(R.id.pathTracking_display_button)
        val bothButton = findViewById<Button>(R.id.both_display_button)

        // In landscape all four controls start hidden; the touch listener added at the end brings
        // them back.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            heatmapButton.visibility = View.GONE
            pathButton.visibility = View.GONE
            bothButton.visibility = View.GONE
            (findViewById<View>(ViewIds.heatmap_closeButton) as ImageView).visibility = View.GONE
        }

        val prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Returns 0 when nothing is stored, which falls to the else branch and shows the heatmap.
        viewMode = prefs.getInt(prefsName, 0)

        // Runs the saved mode's loader and highlights only that mode's button; the other buttons
        // keep their untinted background.
        when (viewMode) {
            1 -> {
                heatmapModeAction.apply()
                heatmapButton.background.setColorFilter(
                    ContextCompat.getColor(this, R.color.controller_ios_like), PorterDuff.Mode.MULTIPLY)
            }
            2 -> {
                trackImageLoader.loadTrackImage()
                pathButton.background.setColorFilter(
                    ContextCompat.getColor(this, R.color.controller_ios_like), PorterDuff.Mode.MULTIPLY)
            }
            3 -> {
                fullImageLoader.loadFullImage()
                bothButton.background.setColorFilter(
                    ContextCompat.getColor(this, R.color.controller_ios_like), PorterDuff.Mode.MULTIPLY)
            }
            else -> {
                heatmapModeAction.apply()
                heatmapButton.background.setColorFilter(
                    ContextCompat.getColor(this, R.color.controller_ios_like), PorterDuff.Mode.MULTIPLY)
            }
        }

        // Each listener gets its own button first and the other two after, so it can highlight
        // itself and reset the rest.
        heatmapButton.setOnClickListener(
            HeatmapModeClickListener(heatmapButton, this, heatmapModeAction, pathButton, bothButton))
        pathButton.setOnClickListener(
            PathModeClickListener(pathButton, this, trackImageLoader, heatmapButton, bothButton))
        bothButton.setOnClickListener(
            BothModeClickListener(bothButton, this, fullImageLoader, pathButton, heatmapButton))

        // Only landscape gets the touch listener, so in portrait the controls are never toggled.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (findViewById<View>(ViewIds.heatmap_imageView) as ImageViewTouch).setOnTouchListener(ImageTouchListener(this))
        }
    }

    override fun onPause() {
        super.onPause()
        // commit() writes synchronously, so the mode is stored before onPause returns.
        val prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        prefs.edit().apply {
            putInt(prefsName, viewMode)
            commit()
        }
    }

    /**
     * Internal accessors let the package's helpers read and set private members.
     */
    companion object {
        internal fun getAmid(activity: HeatmapActivity) = activity.amid
        internal fun getPathName(activity: HeatmapActivity) = activity.pathName
        internal fun dispatchTouch(activity: HeatmapActivity, event: MotionEvent) = activity.handleTouch(event)
        internal fun loadImage(activity: HeatmapActivity, amid: String, picType: String) = activity.fetchImage(amid, picType)
        internal fun setPathName(activity: HeatmapActivity, pathName: String) { activity.pathName = pathName }
        internal fun setViewMode(activity: HeatmapActivity, viewMode: Int) { activity.viewMode = viewMode }
    }

    private fun fetchImage(amid: String, picType: String) {
        // Loads the URL built from amid and picType into the image view, with a spinning
        // placeholder shown until it arrives.
        Picasso.get().load(HeatmapUrlProvider(amid, picType).get()).apply {
            placeholder(CircularProgressDrawable(this@HeatmapActivity).apply {
                setStyle(CircularProgressDrawable.DEFAULT)
            })
            // Picasso neither reads nor writes its memory cache for this request, so reloading the
            // same URL is not served from memory.
            memoryPolicy(MemoryPolicy.NO_CACHE, *arrayOf(MemoryPolicy.NO_STORE))
            into(findViewById<ImageView>(R.id.heatmap_imageView),
                HeatmapImageCallback(this@HeatmapActivity))
        }
    }

    private fun handleTouch(event: MotionEvent) {
        // 0 is ACTION_DOWN, so each touch sequence toggles the controls once; ImageTouchListener
        // returns false so the zoom view still handles the gesture.
        if (event.actionMasked == 0) {
            toggleControls()
        }
    }

    /**
     * Flips each of the four controls on its own; they stay in step because landscape starts them
     * all hidden.
     */
    private fun toggleControls() {
        findViewById<Button>(R.id.heatMap_display_button).apply {
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<Button>(R.id.pathTracking_display_button).apply {
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<Button>(R.id.both_display_button).apply {
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        findViewById<ImageView>(R.id.heatmap_closeButton).apply {
            visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }
}
