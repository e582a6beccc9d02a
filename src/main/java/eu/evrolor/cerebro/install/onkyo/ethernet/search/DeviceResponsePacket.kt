/*
 * Wraps one discovery reply, the sender address plus its JSON body. The accessors return an empty
 * string or false instead of throwing when a field is missing or has the wrong type.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet.search

import com.google.gson.JsonObject

class DeviceResponsePacket(private val ipAddr: String, private val json: JsonObject) {

    fun getSkypeId():String {
        return try {
            json.get("skypeId").asString
        } catch (e: Exception) {
            ""
        }
    }

    fun getId():String {
        return try {
            json.get("id").asString
        } catch (e: Exception) {
            ""
        }
    }

    fun isSetup():Boolean {
        return try {
            json.get("setup").asInt == 0
        } catch (e: Exception) {
            false
        }
    }

    /**
     * ArrayAdapter shows this text as the row label.
     */
    override fun toString(): String {
        return this.getSkypeId()
    }

    fun getIpAddr(): String {
        return ipAddr
    }

    fun getJsonText():String {
        return json.toString()
    }
}
