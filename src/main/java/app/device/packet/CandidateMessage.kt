package app.device.packet

import app.util.provider.LongProvider
import org.json.JSONObject
import org.webrtc.IceCandidate

class CandidateMessage(
    private val iceCandidate: IceCandidate,
    private val appConnId: String
) : LongProvider<String> {

    override fun get(): String = JSONObject().apply {
        put("type", "candidate")
        put("label", iceCandidate.sdpMLineIndex)
        put("id", iceCandidate.sdpMid)
        put("candidate", iceCandidate.sdp)
        put("app_conn_id", appConnId)
    }.toString()
}
