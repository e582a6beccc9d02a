/*
 * Permits enabling cloud access only when the settings object has an "acloud" key, whatever its
 * value.
 */
package eu.evrolor.cerebro.setting.cloud2

import com.google.gson.JsonObject

class JsonCloudAccess(private val json: JsonObject) : CloudAccess {
    override val allowedToEnable: Boolean
        get() = try {
            json.has("acloud")
        } catch (e: Exception) {
            false
        }
}
