/*
 * Face grant read from the face_recognition settings; the age and gender grants build on its
 * enabled state.
 */
package eu.evrolor.cerebro.setting.face.grant

import app.device.status.ServiceBit
import com.google.gson.JsonObject

class FaceGrant(private val json: JsonObject) : Grant {
    private val serviceGrant = ServiceGrantChecker(json, ServiceBit.SERVICE_GRANT_FACE_BIT)

    // Without a "recognize_type" entry, the plain "enabled" flag decides
    override val isEnabled: Boolean
        get() = try {
            // A set face bit in recognize_type decides first. The non-short-circuit "and" still
            // reads "enabled", so a missing "enabled" entry throws and yields false.
            serviceGrant.isEnabled || run {
                val faceRecognition = json["face_recognition"].asJsonObject
                !faceRecognition.has("recognize_type") and faceRecognition["enabled"].asBoolean
            }
        } catch (e: Exception) {
            false
        }
    override val isGranted: Boolean
        get() = serviceGrant.isGranted
}
