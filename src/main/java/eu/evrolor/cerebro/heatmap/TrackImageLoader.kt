package eu.evrolor.cerebro.heatmap

class TrackImageLoader(private val activity: HeatmapActivity) : () -> Unit {
    override fun invoke() {
        loadTrackImage()
    }

    fun loadTrackImage() {
        activity.pathName = "am-latest-track.jpg"
        HeatmapActivity.loadImage(activity, activity.amid, activity.pathName)
    }
}
