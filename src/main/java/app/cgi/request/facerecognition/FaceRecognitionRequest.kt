package app.cgi.request.facerecognition

import app.cgi.request.CgiRequest
import app.cgi.request.SetAllCfgRequest
import com.google.gson.JsonObject

class FaceRecognitionRequest(
    private val cgi: CgiRequest,
    private val recognizeType: Int
) : CgiRequest {

    override fun get(): JsonObject {
        return SetAllCfgRequest(cgi).get().apply {
            val face = JsonObject().apply {
                // a type of 0 stops recognition
                if (recognizeType == 0) {
                    addProperty("cmd", "stop")
                } else {
                    addProperty("cmd", "start")
                }
                addProperty("recognize_type", recognizeType)
            }
            add("face_recognition", face)
        }
    }
}
