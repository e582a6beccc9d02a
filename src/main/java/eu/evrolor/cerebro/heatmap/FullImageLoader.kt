/*
 * Loads the full heatmap image when invoked as a function: it stores the full-image file name as
 * the activity's path name, then asks the activity to load that path for the activity's amid.
 */
package eu.evrolor.cerebro.heatmap

class FullImageLoader(private val activity: HeatmapActivity) : () -> Unit {
    override fun invoke() {
        loadFullImage()
    }

    fun loadFullImage() {
        HeatmapActivity.setPathName(activity, "am-latest-full.jpg")
        HeatmapActivity.loadImage(activity, HeatmapActivity.getAmid(activity), HeatmapActivity.getPathName(activity))
    }
}
