package app.device.packet

import common.util.value.LongProvider
import org.json.JSONObject
import org.webrtc.IceCandidate

class CandidateMessage(
    private val iceCandidate: IceCandidate,
    private val appConnId: String
) : LongProvider<String> {

    override fun fetch(): String = JSONObject().apply {
        put("type", "candidate")
        put("label", iceCandidate.sdpMLineIndex)
        put("id", iceCandidate.sdpMid)
        put("candidate", iceCandidate.sdp)
        put("app_conn_id", appConnId)
    }.toString()
}
