package eu.evrolor.cerebro.heatmap

class FullImageLoader(private val activity: HeatmapActivity) : () -> Unit {
    override fun invoke() {
        loadFullImage()
    }

    fun loadFullImage() {
        activity.pathName = "am-latest-full.jpg"
        HeatmapActivity.loadImage(activity, activity.amid, activity.pathName)
    }
}
