/*
 * Reads and writes the tracking speed level in the shared settings JSON. Any level of 1 or higher
 * counts as fast; setFast writes 1 and setSlow writes 0.
 */
package eu.evrolor.cerebro.setting.hardware

import com.google.gson.JsonObject

class TrackingSpeed(private val json: JsonObject) {
    fun setFast() {
        writeLevel(1)
    }

    val isFastTracking: Boolean
        get() = try {
            val trackingSpeed = json["tracking_speed"].asJsonObject
            1 <= trackingSpeed["tracking_speed_level"].asInt
        } catch (e: Exception) {
            false
        }

    fun setSlow() {
        writeLevel(0)
    }

    private fun writeLevel(level: Int) {
        try {
            // Without a tracking_speed object, the write is silently skipped.
            val io = json["tracking_speed"].asJsonObject
            io.remove("tracking_speed_level")
            io.addProperty("tracking_speed_level", level)
        } catch (e: Exception) {
        }
    }
}
