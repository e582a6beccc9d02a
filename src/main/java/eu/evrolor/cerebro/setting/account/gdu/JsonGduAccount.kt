/*
 * Reads the account name from the config's gdu.account field, and treats any non-empty name as
 * logged in.
 */
package eu.evrolor.cerebro.setting.account.gdu

import com.google.gson.JsonObject

class JsonGduAccount(private val json: JsonObject) : GduAccount {
    override fun isLoggedIn(): Boolean {
        return getAccountName().isNotEmpty()
    }

    override fun getAccountName(): String {
        try {
            // Missing or malformed values give an empty name.
            val gdu = json.get("gdu").asJsonObject
            return gdu.get("account").asString
        } catch (exc: java.lang.Exception) {
            return ""
        }
    }
}
