/*
 * Builds the heatmap image URL on demand by appending the amid and the picture type as two path
 * segments to a fixed S3 bucket path.
 */
package eu.evrolor.cerebro.heatmap

import app.util.provider.LongProvider

class HeatmapUrlProvider(private val amid: String, private val picType: String) : LongProvider<String> {
    override fun get(): String {
        return "https://s3-us-west-2.amazonaws.com/example-heatmap/heatmap/" + this.amid + "/" + this.picType
    }
}
