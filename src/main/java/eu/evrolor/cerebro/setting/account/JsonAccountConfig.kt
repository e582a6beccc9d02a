/*
 * Wraps one account's parsed config JSON: string fields are read directly, sub-settings are new
 * wrappers over the same object per call, and save() writes the serialized object to the amid's
 * preferences under CONFIG_RAW.
 */
package eu.evrolor.cerebro.setting.account

import android.content.Context
import com.google.gson.JsonObject
import eu.evrolor.cerebro.prefs.SharedPrefsProvider
import eu.evrolor.cerebro.setting.account.gdu.GduAccount
import eu.evrolor.cerebro.setting.account.gdu.JsonGduAccount
import eu.evrolor.cerebro.setting.account.icam.IcamNetwork
import eu.evrolor.cerebro.setting.account.icam.IcamNetworkInfo
import eu.evrolor.cerebro.setting.cloud2.CloudAccess
import eu.evrolor.cerebro.setting.cloud2.JsonCloudAccess
import eu.evrolor.cerebro.setting.face.FaceRecognition
import eu.evrolor.cerebro.setting.face.JsonFaceRecognition

class JsonAccountConfig(private val context: Context, private val amid: String, private val json: JsonObject) :
    AccountConfig {
    override fun getAmid(): String = amid

    /**
     * A missing or non-string skypeFullName ends in the catch and yields an empty string;
     * getVersion works the same way for version.
     */
    override fun getFullName(): String {
        try {
            return json.get("skypeFullName").asString
        } catch (exc: java.lang.Exception) {
            return ""
        }
    }

    override fun getProfile(): CloudAccess = JsonCloudAccess(json)

    override fun getVersion(): String {
        try {
            return json.get("version").asString
        } catch (exc: java.lang.Exception) {
            return ""
        }
    }

    override fun save() {
        SharedPrefsProvider(context, amid).get().edit().putString("CONFIG_RAW", json.toString()).apply()
    }

    override fun getCloudSettings(): FaceRecognition = JsonFaceRecognition(json)

    override fun getGduAccount(): GduAccount = JsonGduAccount(json)

    /**
     * Returns the backing object itself, so edits made through it are written by the next save().
     */
    override fun getJson() = json

    override fun getIcamNetwork(): IcamNetwork = IcamNetworkInfo(amid, json)

    /**
     * Only the in-memory object changes; the new name reaches storage only when save() is called.
     */
    override fun setFullName(newName: String) {
        json.remove("skypeFullName")
        json.addProperty("skypeFullName", newName)
    }
}
