/*
 * Heatmap mode: sets the path name to the latest heatmap file, then loads it for the activity's
 * camera.
 */
package eu.evrolor.cerebro.heatmap

internal class HeatmapModeAction(private val activity: HeatmapActivity) {
    fun apply() {
        HeatmapActivity.setPathName(activity, "am-latest-heatmap.jpg")
        HeatmapActivity.loadImage(activity, HeatmapActivity.getAmid(activity), HeatmapActivity.getPathName(activity))
    }
}
