/*
 * Combines two sources: the MAC address comes from the CameraStore entry for the amid, while both
 * IPs are read from the config JSON; every getter returns an empty string on any failure.
 */
package eu.evrolor.cerebro.setting.account.icam

import com.google.gson.JsonObject
import com.evrolor.icam.util.CameraStore
import com.evrolor.icam.util.MiscUtils

class IcamNetworkInfo(private val amid: String, private val json: JsonObject) : IcamNetwork {
    override fun getMacAddress(): String {
        try {
            val camera: CameraStore.CameraSettings = CameraStore.getInstance().getCamera(amid)
            return MiscUtils.formatMacAddress(camera.getMacAddress())
        } catch (exc: java.lang.Exception) {
            return ""
        }
    }

    override fun getGatewayIp(): String {
        try {
            // Expects a nested object, as in {"gateway_address": {"gateway_address_ip": ...}}, not
            // a plain string.
            return json.get("gateway_address").asJsonObject.get("gateway_address_ip").asString
        } catch (exc: java.lang.Exception) {
            return ""
        }
    }

    override fun getIp(): String {
        try {
            return json.get("ip").asString
        } catch (exc: java.lang.Exception) {
            return ""
        }
    }
}
