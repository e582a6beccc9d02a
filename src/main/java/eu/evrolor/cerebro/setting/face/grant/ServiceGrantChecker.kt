package eu.evrolor.cerebro.setting.face.grant

import app.device.status.ServiceBit
import com.google.gson.JsonObject

class ServiceGrantChecker(private val json: JsonObject, private val grantType: ServiceBit) : Grant {
    // Enabled when the grant type's bit is set in "recognize_type"
    override val isEnabled: Boolean
        get() = try {
            val faceRecognition = json["face_recognition"].asJsonObject
            val recognizeType = faceRecognition["recognize_type"].asInt
            // Parsed as ((recognizeType shr bit) and 1) == 1; e.g. 6 with bit 1 gives 3, then 1.
            recognizeType shr grantType.value and 1 == 1
        } catch (e: Exception) {
            false
        }

    // Granted when "service_grant" is non-negative and has the grant type's bit set
    override val isGranted: Boolean
        get() = try {
            val faceRecognition = json["face_recognition"].asJsonObject
            val grant = faceRecognition["service_grant"].asInt
            // Negative values such as -1 never grant, even though every bit is set.
            grant >= 0 && (grant shr grantType.value and 1) == 1
        } catch (e: Exception) {
            false
        }
}
