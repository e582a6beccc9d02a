/*
 * Derives face recognition state from a settings JSON object on every access, so results follow
 * later edits to that object. The age and gender grants each wrap a fresh FaceGrant, so they can
 * be granted only while face recognition itself is enabled.
 */
package eu.evrolor.cerebro.setting.face

import com.evrolor.icam.util.config.DeviceConfig
import com.google.gson.JsonObject
import eu.evrolor.cerebro.setting.face.grant.AgeGrant
import eu.evrolor.cerebro.setting.face.grant.FaceGrant
import eu.evrolor.cerebro.setting.face.grant.GenderGrant
import eu.evrolor.cerebro.setting.face.grant.Grant

class JsonFaceRecognition(private val json: JsonObject) : FaceRecognition {
    override val ageGrant: Grant
        get() = AgeGrant(json, faceGrant)

    override val faceGrant: Grant
        get() = FaceGrant(json)

    override val genderGrant: Grant
        get() = GenderGrant(json, faceGrant)

    override val isAvailable: Boolean
        get() = try {
            // A missing face_recognition or service_grant entry, or one of the wrong type, throws
            // and yields false.
            val faceRecognition = json["face_recognition"].asJsonObject
            val serviceGrant = faceRecognition["service_grant"].asInt
            DeviceConfig(serviceGrant).available()
        } catch (e: Exception) {
            false
        }
}
