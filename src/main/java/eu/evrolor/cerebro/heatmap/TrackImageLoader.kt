/*
 * Loads the track heatmap image when invoked as a function: it stores the track-image file name as
 * the activity's path name, then asks the activity to load that path for the activity's amid.
 */
package eu.evrolor.cerebro.heatmap

class TrackImageLoader(private val activity: HeatmapActivity) : () -> Unit {
    override fun invoke() {
        loadTrackImage()
    }

    fun loadTrackImage() {
        HeatmapActivity.setPathName(activity, "am-latest-track.jpg")
        HeatmapActivity.loadImage(activity, HeatmapActivity.getAmid(activity), HeatmapActivity.getPathName(activity))
    }
}
