/*
 * Age grant: granted when the face grant is enabled and service_grant carries the age bit; enabled
 * when it is also granted and recognize_type carries that bit.
 */
package eu.evrolor.cerebro.setting.face.grant

import app.device.status.ServiceBit
import com.google.gson.JsonObject

class AgeGrant(json: JsonObject, private val faceGrant: Grant) : Grant {
    private val serviceGrant = ServiceGrantChecker(json, ServiceBit.SERVICE_GRANT_AGE_BIT)
    override val isEnabled: Boolean
        get() = isGranted && serviceGrant.isEnabled
    override val isGranted: Boolean
        get() = faceGrant.isEnabled and serviceGrant.isGranted
}
