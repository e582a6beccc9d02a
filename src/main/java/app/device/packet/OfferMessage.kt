package app.device.packet

import app.util.provider.LongProvider
import com.evrolor.icam.util.CameraStore
import eu.evrolor.cerebro.setting.ResolutionQuality
import org.json.JSONObject
import org.webrtc.SessionDescription

class OfferMessage(
    private val localSession: SessionDescription,
    private val appVersion: LongProvider<String>,
    private val camera: CameraStore.CameraSettings,
    private val appConnId: String
) : LongProvider<String> {

    override fun get(): String = JSONObject().apply {
        put("type", localSession.type.canonicalForm())
        put("sdp", localSession.description)
        put("app_conn_id", appConnId)
        put("app_ver", "Android " + appVersion.get())
        put("cred", CameraHash(camera).get())
        put("max_video_level", videoLevel(camera))
        put("fwd_compat_level", 1)
    }.toString()


    private fun videoLevel(camera: CameraStore.CameraSettings) = when (val resolution = camera.maxVideoResolution) {
        ResolutionQuality._AUTO -> "-1"
        else -> resolution.ordinal.toString()
    }
}
