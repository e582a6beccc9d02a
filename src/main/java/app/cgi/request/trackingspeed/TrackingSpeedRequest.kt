package app.cgi.request.trackingspeed

import app.cgi.request.CgiRequest
import app.cgi.request.SetAllCfgRequest
import com.google.gson.JsonObject

class TrackingSpeedRequest(
    private val cgi: CgiRequest,
    private val enabled: Boolean
) : CgiRequest {

    override fun get(): JsonObject {
        return SetAllCfgRequest(cgi).get().apply {
            val trackingSpeed = JsonObject().apply {
                addProperty("tracking_speed_level", if (enabled) 1 else 0)
            }
            add("tracking_speed", trackingSpeed)
        }
    }
}
